/*
 * Provides two menu-item composables over Material's DropdownMenuItem. The info-based overload
 * unpacks a LorsatorDropdownMenuItemInfo and calls the general overload. The general overload
 * chains a test tag from ComponentUtils.buildTestTag onto the modifier and passes every other
 * argument through unchanged. Every item therefore carries the fixed component tag, whichever
 * entry point is used.
 */
package com.lorsator.ui.compose.components.dropdown

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.text.LorsatorText

/**
 * Fixed component tag passed to buildTestTag for every item. The caller's testTag, or the one from
 * menuItemInfo, is supplied alongside it.
 */
const val LORSATOR_DROPDOWN_MENU_ITEM_TEST_TAG = "LorsatorDropdownMenuItemComponent"

/**
 * Delegates to the general overload: the click handler, test tag, text and text style all come
 * from menuItemInfo, and the row shows a single LorsatorText.
 */
@Composable
fun LorsatorDropdownMenuItem(
    menuItemInfo: LorsatorDropdownMenuItemInfo,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = MenuDefaults.DropdownMenuItemContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) = LorsatorDropdownMenuItem(
    onClick = menuItemInfo.onClick,
    modifier = modifier,
    enabled = enabled,
    contentPadding = contentPadding,
    interactionSource = interactionSource,
    testTag = menuItemInfo.testTag,
) {
    // Runs in the RowScope that DropdownMenuItem provides, so this text is the row's only child.
    LorsatorText(
        text = menuItemInfo.text,
        textStyle = menuItemInfo.textStyle
    )
}

/**
 * General overload taking arbitrary row content. When no interaction source is passed, a fresh one
 * is remembered at this call site, so press and hover state survive recomposition.
 */
@Composable
fun LorsatorDropdownMenuItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = MenuDefaults.DropdownMenuItemContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    testTag: String? = null,
    content: @Composable RowScope.() -> Unit,
) = DropdownMenuItem(
    onClick = onClick,
    modifier = modifier.testTag(
        tag = ComponentUtils.buildTestTag(
            lorsatorComponentTestTag = LORSATOR_DROPDOWN_MENU_ITEM_TEST_TAG,
            customTestTag = testTag
        )
    ),
    enabled = enabled,
    contentPadding = contentPadding,
    interactionSource = interactionSource,
    content = content,
)
