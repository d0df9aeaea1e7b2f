/*
 * Renders one single-digit input field per position of a LotteryDigitsChooserState in a row and
 * moves keyboard focus between the fields. Each edit or delete writes through setDigit on the
 * shared state, and then the focus manager moves focus to the next or previous field. The
 * focusProperties of each field link it to its neighbours, and the row's ends point back to
 * themselves. After a short delay on entering composition, focus goes to the last field if the
 * state is valid, otherwise to the first. rememberLotteryDigitsChooserState keeps one state per
 * key and digit count.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.ext.testTagsAsResourceId
import com.lorsator.ui.compose.theme.baseUnit

import kotlinx.coroutines.delay

const val LOTTERY_DIGITS_CHOOSER_TEST_TAG = "LotteryDigitsChooserComponent"

private val LotteryDigitsChooserHeight = 48.dp
private const val LotteryDigitsChooserKeyboardEnterDelay = 300L
/**
 * This is compared with screenWidthDp, so it is in dp: a width of 412 gets a gap of baseUnit, and
 * 360 gets baseUnit / 2.
 */
private const val LotteryDigitsChooserGapBreakpoint = 411

@Composable
fun LotteryDigitsChooser(
    lotteryDigitsChooserState: LotteryDigitsChooserState,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on numberOfDigits so the list always has as many requesters as the repeat below
    // creates, which lets focusRequesters[index] be read safely.
    val focusRequesters = remember(key1 = lotteryDigitsChooserState.numberOfDigits) {
        (0 until lotteryDigitsChooserState.numberOfDigits).map { FocusRequester() }
    }
    // Read with indices 0 until numberOfDigits below, so digits must be at least that long.
    val digits = lotteryDigitsChooserState.digits

    Row(
        modifier = modifier
            .testTagsAsResourceId()
            .testTag(
                ComponentUtils.buildTestTag(
                    LOTTERY_DIGITS_CHOOSER_TEST_TAG,
                    testTag,
                    digits
                )
            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = if (screenWidth > LotteryDigitsChooserGapBreakpoint) {
                baseUnit
            } else {
                baseUnit / 2
            }
        ),
        verticalAlignment = Alignment.Top
    ) {
        repeat(lotteryDigitsChooserState.numberOfDigits) { index ->
            val digit = digits[index]

            LotteryDigitChooser(
                digit = digit,
                onDigitChanged = onDigitChanged@{ newDigit: String ->
                    if (newDigit.isEmpty()) {
                        // Empty input is ignored; clearing a field goes through onDelete instead.
                        return@onDigitChanged
                    }

                    // take the first typed digit that differs from the current one, otherwise keep the current one
                    val latestDigit = newDigit.toCharArray()
                        .mapNotNull { char ->
                            if (char.isDigit()) {
                                char
                            } else {
                                null
                            }
                        }.minus(digit.toSet())
                        .getOrNull(0)
                        ?.toString()
                        ?: if (newDigit.isNotEmpty()) digit else newDigit
                    // Example: with current "3", typing "37" leaves ['3','7'] minus {'3'} = ['7'],
                    // giving "7". Typing "3" or "a" leaves nothing, so the current digit is kept.
                    lotteryDigitsChooserState.setDigit(index, latestDigit)

                    // Focus advances only from fields before the last one.
                    if (index < lotteryDigitsChooserState.numberOfDigits - 1) {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .height(LotteryDigitsChooserHeight)
                    .focusRequester(focusRequester = focusRequesters[index])
                    .focusProperties {
                        // At either end the neighbour is the field itself, so moving Previous from
                        // the first field or Next from the last keeps focus where it is.
                        previous = focusRequesters.getOrNull(index - 1) ?: focusRequesters[index]
                        next = focusRequesters.getOrNull(index + 1) ?: focusRequesters[index]
                    },
                imeAction = when (index) {
                    // The last field offers Done, which triggers onEnter; every other field offers
                    // Next.
                    lotteryDigitsChooserState.numberOfDigits - 1 -> ImeAction.Done
                    else -> ImeAction.Next
                },
                onDelete = {
                    if (digit.isNotEmpty()) {
                        // Delete on a filled field only clears it, and focus stays put.
                        lotteryDigitsChooserState.setDigit(index, "")
                    } else {
                        if (index > 0) {
                            // On an empty field, delete clears the previous field and steps back
                            // to it, so repeated deletes walk leftwards. On an empty first field
                            // nothing happens.
                            lotteryDigitsChooserState.setDigit(index - 1, "")
                            focusManager.moveFocus(FocusDirection.Previous)
                        }
                    }
                },
                onEnter = remember(keyboardController) {
                    {
                        keyboardController?.hide()
                    }
                },
                onNext = {
                    focusManager.moveFocus(FocusDirection.Next)
                },
                testTag = "$index"
            )
        }
    }

    // Keyed on Unit, so this runs once when the chooser enters composition and waits 300 ms before
    // requesting focus.
    LaunchedEffect(key1 = Unit) {
        delay(LotteryDigitsChooserKeyboardEnterDelay)
        // focus the last FocusRequester if the state is valid, otherwise the first one
        val focusRequesterIndex = if (lotteryDigitsChooserState.isValid) {
            lotteryDigitsChooserState.numberOfDigits - 1
        } else {
            0
        }
        focusRequesters[focusRequesterIndex].requestFocus()
    }
}

/**
 * Passing a different key yields a fresh state even when numberOfDigits stays the same.
 */
@Composable
fun rememberLotteryDigitsChooserState(key: String, numberOfDigits: Int, initialNumber: String? = null): LotteryDigitsChooserState {
    // A new state is created only when key or numberOfDigits changes; initialNumber only seeds it.
    return remember(key, numberOfDigits) {
        LotteryDigitsChooserState(initialNumber, numberOfDigits)
    }
}
