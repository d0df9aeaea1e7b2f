/*
 * Holds two fixed composable lambdas calling LotteryRaffle.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$LotteryRaffleKt` {

    @kotlin.jvm.JvmField
    val lambda_1: @Composable () -> Unit = @Composable {
        // Six-digit number string with the default modifier.
        LotteryRaffle(number = "123456")
    }

    @kotlin.jvm.JvmField
    val lambda_2: @Composable () -> Unit = @Composable {
        // A long sentence rather than digits as number, laid out at full width.
        LotteryRaffle(
            number = "Chuck Norris can slice meat so thin it only has one side.",
            modifier = Modifier.fillMaxWidth()
        )
    }
}
