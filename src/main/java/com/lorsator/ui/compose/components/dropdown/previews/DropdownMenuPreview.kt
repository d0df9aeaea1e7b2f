/*
 * Renders the dropdown menu in two previews, one collapsed and one expanded, both inside the app
 * theme and both fed the same three-item list.
 */
package com.lorsator.ui.compose.components.dropdown.previews

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lorsator.ui.compose.components.dropdown.LorsatorDropdownMenu
import com.lorsator.ui.compose.components.dropdown.LorsatorDropdownMenuItemInfo
import com.lorsator.ui.compose.theme.LorsatorTheme

/**
 * Declared at top level so both previews share the same entries; each onClick is empty because the
 * previews only render the menu.
 */
val items = listOf(
    LorsatorDropdownMenuItemInfo(
        label = "first",
        onClick = {},
    ),
    LorsatorDropdownMenuItemInfo(
        label = "second",
        onClick = {},
    ),
    LorsatorDropdownMenuItemInfo(
        label = "third",
        onClick = {},
    ),
)

@Preview
@Composable
private fun CollapsedDropdownMenuPreview() {
    LorsatorTheme {
        // Passing expanded = false shows the menu's closed state.
        LorsatorDropdownMenu(
            expanded = false,
            onDismissRequest = {},
            items = items,
        )
    }
}

@Preview
@Composable
private fun ExpandedDropdownMenuPreview() {
    LorsatorTheme {
        // The only difference from the collapsed preview, besides expanded = true, is the
        // fillMaxSize modifier.
        LorsatorDropdownMenu(
            expanded = true,
            onDismissRequest = {},
            items = items,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
