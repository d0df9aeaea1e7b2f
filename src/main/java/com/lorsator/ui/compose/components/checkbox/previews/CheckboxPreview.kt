/*
 * Android Studio previews of the Material Checkbox and of CheckboxWithText in checked, unchecked
 * and disabled states. Each preview centers its content in a full-size Box. Every onCheckedChange
 * lambda is empty, so each preview's state stays as written.
 */
package com.lorsator.ui.compose.components.checkbox.previews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lorsator.ui.compose.components.checkbox.CheckboxWithText
import com.lorsator.ui.compose.theme.LorsatorTheme

@Preview
@Composable
private fun CheckboxPreview_Checked() {
    // Checkbox colors come from MaterialTheme, so each preview renders inside LorsatorTheme.
    LorsatorTheme {
        // fillMaxSize takes the whole preview area. wrapContentSize(Alignment.Center) then lets
        // the content keep its own size and places it in the middle.
        Box(modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center)) {
            // The label here is a separate Text that Column stacks below the box, not the
            // CheckboxWithText layout used further down.
            Column {
                Checkbox(checked = true, onCheckedChange = {})
                Text(text = "Red")
            }
        }
    }
}

@Preview
@Composable
private fun CheckboxPreview_NotChecked() {
    LorsatorTheme {
        Box(modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center)) {
            Checkbox(checked = false, onCheckedChange = {})
        }
    }
}

@Preview
@Composable
private fun CheckboxPreview_CheckedDisabled() {
    LorsatorTheme {
        Box(modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center)) {
            // With enabled = false, the checkbox draws in the theme's disabled colors and does not
            // react to taps.
            Checkbox(checked = true, onCheckedChange = {}, enabled = false)
        }
    }
}

@Preview
@Composable
private fun CheckboxPreview_NotCheckedDisabled() {
    LorsatorTheme {
        Box(modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center)) {
            Checkbox(checked = false, onCheckedChange = {}, enabled = false)
        }
    }
}

@Preview
@Composable
private fun CheckboxPreview_WithText() {
    LorsatorTheme {
        Box(modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center)) {
            // CheckboxWithText takes the label string directly instead of a separate Text.
            CheckboxWithText(checked = true, text = "Red", onCheckedChange = {})
        }
    }
}

@Preview
@Composable
private fun CheckboxPreview_WithTextDisabled() {
    LorsatorTheme {
        Box(modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center)) {
            // Shows the unchecked, disabled case with a label.
            CheckboxWithText(checked = false, text = "Red", enabled = false, onCheckedChange = {})
        }
    }
}
