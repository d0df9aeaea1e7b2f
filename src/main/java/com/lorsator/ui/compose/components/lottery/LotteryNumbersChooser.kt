/*
 * Shows one numbered ball for each value in a range and lets the user pick up to a fixed count of
 * them. The composable holds no selection state. The caller passes the current picks as
 * selectedValues, and each click sends a new list to onItemChanged, which the caller must feed
 * back in, as the previews do with remembered state. All arguments are checked with require during
 * composition, so bad input throws IllegalArgumentException before anything is laid out. The
 * selection is also exposed through a custom semantics property and test tag, and the balls are
 * placed by LotteryNumbersMeasurePolicy.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.modifier.minimumTouchTargetSize
import com.lorsator.ui.compose.theme.LorsatorTheme

const val LOTTERY_NUMBERS_CHOOSER_NUMBER_TEST_TAG = "LotteryNumbersChooser"

/**
 * Custom semantics key that lets tests read the chooser's selection, range and limit from the
 * semantics tree.
 */
val LotteryNumbersChooserInfoKey = SemanticsPropertyKey<LotteryNumbersChooserInfo>(
    "lotteryNumbersChooserInfo"
)
/**
 * Delegated extension so a semantics block can set the info with a plain assignment.
 */
var SemanticsPropertyReceiver.lotteryNumbersChooserInfo by
LotteryNumbersChooserInfoKey

const val LOTTERY_NUMBERS_CHOOSER_TEST_TAG = "LotteryNumbersChooser"

private val DEFAULT_BALL_SIZE = 48.dp
private val DEFAULT_BALL_MARGIN = 4.dp

@Composable
fun LotteryNumbersChooser(
    selectedValues: List<Int>,
    values: IntRange,
    valuesToSelect: Int,
    onItemChanged: (List<Int>) -> Unit,
    modifier: Modifier = Modifier,
    itemSize: Dp = DEFAULT_BALL_SIZE,
    spacedBy: Dp = DEFAULT_BALL_MARGIN,
    selectedColor: Color = MaterialTheme.colors.onSurface
) {

    // Every pick must lie inside the range. With 1..50, a selected 51 throws. Duplicates are not
    // checked.
    selectedValues.forEach { value ->
        require(value in values) {
            "Selected value $value is not the given range ${values.first} and ${values.last}"
        }
    }
    require(valuesToSelect > 0) { "You must select at least one value" }
    // Equal counts are allowed. Five picks out of five is a valid full selection.
    require((valuesToSelect >= selectedValues.size)) {
        "More numbers selected than allowed"
    }

    // Each cell is the ball plus spacing on both sides, so the defaults give 48 + 4 * 2 = 56dp.
    val oneSize = itemSize + spacedBy * 2
    val minimumTouchTargetSize = LocalViewConfiguration.current.minimumTouchTargetSize

    // Only the width is compared. With the usual 48dp minimum, the defaults pass at 56dp, but
    // itemSize 40dp with spacedBy 2dp gives 44dp and throws.
    require(oneSize >= minimumTouchTargetSize.width) {
        "Small items, users could not select balls"
    }

    // Children are emitted in range order, so the measure policy receives them in ascending order.
    // The container's semantics use mergeDescendants = false, which keeps each ball its own node
    // while the info and tag sit on the container.
    Layout(
        content = {
            values.forEach { thisValue ->
                val isEnabled =
                    selectedValues.size < valuesToSelect || selectedValues.contains(thisValue)

                // A ball stays enabled while the limit is not reached, or if it is already picked
                // so it can be deselected. With 5 of 5 picked, only those five respond. The cell
                // is oneSize, and the padding leaves itemSize for the ball itself. Inside onClick,
                // the local name values hides the range parameter.
                LotteryBall(
                    text = thisValue.toString(),
                    modifier = Modifier
                        .size(oneSize)
                        .padding(spacedBy)
                        .minimumTouchTargetSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(
                                bounded = false,
                                radius = itemSize / 2
                            ),
                            enabled = isEnabled,
                            role = Role.Button,
                            onClick = {
                                val values = selectedValues
                                    .toMutableList()
                                    .apply {
                                        // Toggles the clicked number, then sorts the result so the
                                        // list is ascending whatever the click order. For example,
                                        // [10, 21, 34] plus a click on 15 becomes [10, 15, 21,
                                        // 34].
                                        when (thisValue) {
                                            in this -> remove(thisValue)
                                            else -> add(thisValue)
                                        }
                                    }
                                    .sorted()
                                onItemChanged(values)
                            }
                        ),
                    enabled = isEnabled,
                    isSelected = selectedValues.contains(thisValue),
                    selectedColor = selectedColor,
                    testTag = LOTTERY_NUMBERS_CHOOSER_NUMBER_TEST_TAG
                )
            }

        },
        modifier = modifier
            .semantics(
                mergeDescendants = false,
                properties = {
                    lotteryNumbersChooserInfo =
                        LotteryNumbersChooserInfo(
                            selectedValues,
                            values,
                            valuesToSelect
                        )
                    testTag = ComponentUtils.buildTestTag(
                        LOTTERY_NUMBERS_CHOOSER_TEST_TAG,
                        selectedValues,
                        values,
                        valuesToSelect
                    )
                }
            ),

        measurePolicy = LotteryNumbersMeasurePolicy

    )
}

/**
 * Starts with three of five picked and writes each callback result back into remembered state.
 * That round trip is what keeps the chooser updated.
 */
@Composable
fun LotteryNumbersChooserPreviewWithSelectedValues() {

    var selectedValues by remember { mutableStateOf(listOf(10, 34, 21)) }

    LorsatorTheme {
        LotteryNumbersChooser(
            modifier = Modifier.fillMaxWidth(),
            selectedValues = selectedValues,
            values = 1..50,
            valuesToSelect = 5,
            onItemChanged = {
                selectedValues = it
            }
        )
    }
}

@Composable
fun LotteryNumbersChooserPreviewWithoutSelectedValues() {

    // An empty start leaves all 50 balls enabled until five are picked.
    var selectedValues by remember { mutableStateOf(emptyList<Int>()) }

    LorsatorTheme {
        LotteryNumbersChooser(
            modifier = Modifier.fillMaxWidth(),
            selectedValues = selectedValues,
            values = 1..50,
            valuesToSelect = 5,
            onItemChanged = {
                selectedValues = it
            }
        )
    }
}

@Composable
fun LotteryNumbersChooserPreviewWithoutMargins() {

    // Uses the same setup as the preview above: empty selection, 1..50, a limit of 5, and the
    // default size and spacing.
    var selectedValues by remember { mutableStateOf(emptyList<Int>()) }

    LorsatorTheme {
        LotteryNumbersChooser(
            modifier = Modifier.fillMaxWidth(),
            selectedValues = selectedValues,
            values = 1..50,
            valuesToSelect = 5,
            onItemChanged = {
                selectedValues = it
            }
        )
    }
}
