/*
 * Renders a generic selection field made of an optional caption label, a clickable row that shows
 * the current value with a rotating expand icon, and a dropdown listing every option. Tapping the
 * row or the icon toggles a local expanded flag, which drives the icon's rotation, its
 * accessibility description and whether the menu is shown. The row's measured size is stored so
 * the menu can be at least as wide as the row. Picking a different option is reported through
 * onValueChanged, so the caller owns the selection and must pass the new value back in.
 */
package com.lorsator.ui.compose.components.text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.button.LorsatorIconButton
import com.lorsator.ui.compose.theme.LorsatorTypography
import com.lorsator.ui.compose.theme.baseUnit
import com.lorsator.ui.shared.R

const val LORSATOR_EXPOSED_DROPDOWN_MENU_BOX_TEST_TAG = "LorsatorExposedDropdownMenuBoxComponent"
const val LORSATOR_EXPOSED_DROPDOWN_MENU_TEST_TAG = "LorsatorExposedDropdownMenuComponent"
const val LORSATOR_EXPOSED_DROPDOWN_MENU_ITEM_TEST_TAG = "LorsatorExposedDropdownMenuItem"
internal const val LORSATOR_EXPOSED_DROPDOWN_MENU_SELECTED_ITEM_TEST_TAG = "LorsatorExposedDropdownMenuSelectedItem"

/**
 * Only the expanded flag and the row size are held here, while the displayed value always comes
 * from selectedValue. Defaults such as painterResource, the theme typography and remember are
 * resolved during composition.
 */
@Composable
@ExperimentalMaterialApi
fun <T> LorsatorExposedDropdownMenuBox(
    options: List<T>,
    selectedValue: T,
    onValueChanged: (T) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    expandIconPainter: Painter = painterResource(R.drawable.ic_chevron),
    expandIconSize: Dp = 16.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    label: String? = null,
    optionTextStyle: TextStyle = MaterialTheme.typography.subtitle1,
    selectedValueTextStyle: TextStyle = MaterialTheme.typography.subtitle1,
    textFieldColors: TextFieldColors = TextFieldUtils.textFieldColors(),
    /** component specific method for formatting the text of the options */
    valueTransformation: (T) -> String = { value ->
        value.toString()
    },
    testTag: String? = null
) {
    // Throws IllegalArgumentException when selectedValue is not in options, which includes an
    // empty list, and the check uses T's equals. Because it runs on every recomposition, a caller
    // that swaps options must update selectedValue in the same pass.
    require(options.contains(selectedValue))

    // Remembered across recompositions and starts collapsed, so it resets to collapsed whenever
    // this composable leaves and re-enters the composition.
    var expanded by remember { mutableStateOf(false) }
    // The row click and the icon button share this lambda, so both toggle the menu: a tap on the
    // row while the menu is open closes it.
    val expandAction = { expanded = !expanded }
    // The angle is derived from expanded and applied to the icon via Modifier.rotate below.
    val rotation by ComponentUtils.rotationState(expanded)

    // Holds Size.Zero until the first layout pass, so the menu's minimum width is 0 dp before the
    // row has been measured.
    var selectRowSize by remember { mutableStateOf(Size.Zero) }

    val textColor by textFieldColors.textColor(enabled)

    Box(
        modifier = modifier.testTag(
            ComponentUtils.buildTestTag(LORSATOR_EXPOSED_DROPDOWN_MENU_BOX_TEST_TAG, options, selectedValue, testTag)
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Shown only for a non-null label; its colour is resolved with isError false and the
            // same interaction source as the row's indicator line.
            label?.let { labelNotNull ->
                val labelColor by textFieldColors.labelColor(enabled, false, interactionSource)
                LorsatorText(
                    text = labelNotNull,
                    modifier = Modifier.padding(horizontal = baseUnit * 2),
                    color = labelColor,
                    style = LorsatorTypography.caption
                )
            }
            // The clickable and indicatorLine modifiers come from the TextFieldDefaults scope, and
            // onGloballyPositioned writes the row's pixel size into selectRowSize after each
            // layout so the menu width can follow it.
            Row(
                modifier = with(TextFieldDefaults) {
                    Modifier
                        .clickable(
                            enabled = enabled,
                            onClick = expandAction
                        )
                        .indicatorLine(
                            enabled = enabled,
                            isError = false,
                            interactionSource = interactionSource,
                            colors = textFieldColors
                        )
                }
                    .onGloballyPositioned { coordinates ->
                        selectRowSize = coordinates.size.toSize()
                    }
                    .testTag(LORSATOR_EXPOSED_DROPDOWN_MENU_SELECTED_ITEM_TEST_TAG),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the value text all space left beside the icon, keeping the icon
                // pinned at the row's end.
                LorsatorText(
                    text = valueTransformation(selectedValue),
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            vertical = baseUnit,
                            horizontal = baseUnit * 2
                        ),
                    color = textColor,
                    style = selectedValueTextStyle
                )

                // Runs the same toggle as the row; its content description switches between the
                // expand and collapse strings with the state.
                LorsatorIconButton(
                    onClick = expandAction,
                    painter = expandIconPainter,
                    contentDescription =
                    stringResource(
                        id =
                        if (expanded) {
                            R.string.global_action_collapse
                        } else {
                            R.string.global_action_expand
                        }
                    ),
                    modifier = Modifier.rotate(rotation),
                    size = expandIconSize,
                    enabled = enabled,
                )
            }
        }

        // The row's pixel width is converted with the current density; for example 720 px at
        // density 2.0 gives a 360 dp minimum, and long options can still widen the menu. Dismissal
        // only collapses and never changes the value.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .widthIn(min = with(LocalDensity.current) { selectRowSize.width.toDp() })
                .testTag(LORSATOR_EXPOSED_DROPDOWN_MENU_TEST_TAG),
        ) {
            // One item per option in list order; equal options each get their own item.
            options.forEach { option ->
                DropdownMenuItem(
                    onClick = {
                        if (selectedValue != option) {
                            // Skipped when the option equals the current value, so choosing the
                            // shown value only closes the menu. The menu closes in both cases.
                            onValueChanged(option)
                        }
                        expanded = false
                    },
                    modifier = Modifier.testTag(
                        ComponentUtils.buildTestTag(LORSATOR_EXPOSED_DROPDOWN_MENU_ITEM_TEST_TAG, option)
                    )
                ) {
                    // Uses the same valueTransformation as the selected row, so list entries and
                    // the field show matching text.
                    LorsatorText(
                        text = valueTransformation(option),
                        style = optionTextStyle
                    )
                }
            }
        }
    }
}
