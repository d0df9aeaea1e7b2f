/*
 * Renders two design-time previews of LotteryDigitsChooser inside LorsatorTheme, one blank and one
 * prefilled. Each keeps its own remembered state under a distinct key.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lorsator.ui.compose.theme.LorsatorTheme
import com.lorsator.ui.compose.theme.baseUnit

@Preview(showBackground = true, backgroundColor = 0xFFEEEEEEL)
@Composable
fun LotteryDigitsChooser_Empty_Preview() {
    // A null initial number yields seven empty digits, so isValid is false and reading number
    // would fail its check.
    val state = rememberLotteryDigitsChooserState(key = "empty", numberOfDigits = 7, initialNumber = null)
    LorsatorTheme {
        LotteryDigitsChooser(
            lotteryDigitsChooserState = state,
            modifier = Modifier.padding(baseUnit * 2)
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFEEEEEEL)
@Composable
fun LotteryDigitsChooser_WithData_Preview() {
    // The eight-character string must match numberOfDigits = 8 and contain only digits, or the
    // state constructor throws.
    val state = rememberLotteryDigitsChooserState(key = "withData", numberOfDigits = 8, initialNumber = "12345678")
    LorsatorTheme {
        LotteryDigitsChooser(
            lotteryDigitsChooserState = state,
            modifier = Modifier.padding(baseUnit * 2)
        )
    }
}
