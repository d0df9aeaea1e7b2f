/*
 * Renders a clickable icon through two overloads. The painter overload draws an Icon and passes it
 * to the content overload, which applies the tint and test tag around the Material IconButton. The
 * accessibility description goes on the button, not on the icon. An explicit painterSize wins;
 * otherwise the icon falls back to a default size only when the painter reports no usable
 * intrinsic size.
 */
package com.lorsator.ui.compose.components.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp

import com.lorsator.ui.compose.components.ComponentUtils

/**
 * TestTag for instrumented tests.
 */
public const val LORSATOR_ICON_BUTTON_TEST_TAG: String = "LorsatorIconButton"

/**
 * Displays a Button as a Material Icon. Content color can be changed by tint and set by [LocalContentColor]
 */
@Composable
public fun LorsatorIconButton(
    onClick: () -> Unit,
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    painterSize: Dp? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    tint: Color = LocalContentColor.current,
) {
    // Delegates to the content overload, so tint and test-tag handling stay in one place.
    LorsatorIconButton(
        onClick = onClick,
        modifier = modifier.semantics {
            // A null description adds no semantics, so the button gets no description at all.
            contentDescription?.let {
                this.contentDescription = it
            }
        },
        testTag = testTag,
        enabled = enabled,
        interactionSource = interactionSource,
        tint = tint,
    ) {
        // Icon's own description is null because the button's semantics node already carries it.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = painterSize?.let { Modifier.size(it) }
                ?: defaultSizeFor(Modifier, painter),
        )
    }
}

/**
 * Displays a Button as a Material Icon. Content color can be changed by tint and set by [LocalContentColor]
 */
@Composable
public fun LorsatorIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    tint: Color = LocalContentColor.current,
    content: @Composable () -> Unit,
) {
    // Providing tint as LocalContentColor colors Icon content, which uses LocalContentColor by
    // default. The default tint is the color already in scope.
    CompositionLocalProvider(LocalContentColor provides tint) {
        // The tag always includes LORSATOR_ICON_BUTTON_TEST_TAG and is combined with the optional
        // caller tag by buildTestTag.
        IconButton(
            onClick = onClick,
            modifier = modifier.testTag(
                ComponentUtils.buildTestTag(
                    LORSATOR_ICON_BUTTON_TEST_TAG,
                    testTag,
                )
            ),
            enabled = enabled,
            interactionSource = interactionSource,
            content = content,
        )
    }
}

/**
 * Falls back to the default icon size when the painter has no usable intrinsic size.
 */
@Composable
private fun defaultSizeFor(
    modifier: Modifier,
    painter: Painter,
): Modifier = modifier.then(
    if (painter.intrinsicSize != Size.Unspecified &&
        !painter.intrinsicSize.isInfinite()
    ) {
        // A usable intrinsic size adds no modifier, so Icon sizes itself.
        Modifier
    } else {
        // Used for Size.Unspecified or a size whose width and height are both infinite.
        Modifier.size(ComponentUtils.DefaultIconSize)
    }
)

/**
 * Needs both dimensions infinite: a width of Infinity with a height of 24 counts as usable and
 * gets no fallback.
 */
private fun Size.isInfinite() = width.isInfinite() && height.isInfinite()
