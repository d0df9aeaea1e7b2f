package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.lorsator.ui.compose.theme.LorsatorTheme
import com.lorsator.ui.compose.theme.baseUnit

@Preview(showBackground = true, backgroundColor = 0xFFEEEEEEL)
@Composable
fun LotteryDigitsChooser_Empty_Preview() {
    // A null initial number starts all seven digits empty, so isValid is false until every digit
    // is filled.
    val state = rememberLotteryDigitsChooserState(initialNumber = null, numberOfDigits = 7)
    LorsatorTheme {
        LotteryDigitsChooser(
            state = state,
            modifier = Modifier.padding(Dp(baseUnit * 2))
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFEEEEEEL)
@Composable
fun LotteryDigitsChooser_WithData_Preview() {
    // The initial number's length must equal numberOfDigits, or the state constructor throws
    // IllegalArgumentException.
    val state = rememberLotteryDigitsChooserState(initialNumber = "12345678", numberOfDigits = 8)
    LorsatorTheme {
        LotteryDigitsChooser(
            state = state,
            modifier = Modifier.padding(Dp(baseUnit * 2))
        )
    }
}
