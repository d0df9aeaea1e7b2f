/*
 * Renders the toggle button in three states (selected, not selected, disabled) two ways: the first
 * three functions pass colors and border built by ButtonUtils, while the last three pass only
 * state and text and leave colors and border to the button's defaults, so each explicit-style
 * state can be compared with its default-style twin.
 */
package com.lorsator.ui.compose.components.button.previews

import androidx.compose.runtime.Composable
import com.lorsator.ui.compose.components.button.ButtonUtils
import com.lorsator.ui.compose.components.button.LorsatorToggleButton

@Composable
fun LorsatorToggleButtonPreviewSelected() {
    LorsatorToggleButton(
        selected = true,
        text = "Hello world",
        onClick = {},
        colors = ButtonUtils.toggleButtonColors(true),
        border = ButtonUtils.toggleButtonBorderStroke(),
    )
}

@Composable
fun LorsatorToggleButtonPreviewNotSelected() {
    LorsatorToggleButton(
        selected = false,
        text = "Hello world",
        onClick = {},
        colors = ButtonUtils.toggleButtonColors(false),
        border = ButtonUtils.toggleButtonBorderStroke(),
    )
}

@Composable
fun LorsatorToggleButtonPreviewDisabled() {
    LorsatorToggleButton(
        selected = false,
        text = "Hello world",
        onClick = {},
        enabled = false,
        colors = ButtonUtils.toggleButtonColors(false),
        border = ButtonUtils.toggleButtonBorderStroke(false),
    )
}

/**
 * Omits colors and border, so the button's own defaults apply.
 */
@Composable
fun LorsatorToggleButtonProductPreviewSelected() {
    LorsatorToggleButton(
        selected = true,
        text = "Hello world",
        onClick = {}
    )
}

@Composable
fun LorsatorToggleButtonProductPreviewNotSelected() {
    LorsatorToggleButton(
        selected = false,
        text = "Hello world",
        onClick = {}
    )
}

@Composable
fun LorsatorToggleButtonProductPreviewDisabled() {
    LorsatorToggleButton(
        selected = false,
        text = "Hello world",
        onClick = {},
        enabled = false
    )
}
