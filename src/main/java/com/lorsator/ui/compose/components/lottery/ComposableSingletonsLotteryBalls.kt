/*
 * Holds four fixed composable lambdas, each calling LotteryBalls with balls "1" through "5" and a
 * full-width modifier; they differ only in game, bonusBalls and nonWinningBalls. Each value is
 * created once with the object and keeps no state between calls.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$LotteryBallsKt` {

    @kotlin.jvm.JvmField
    val lambda_1: @Composable () -> Unit = @Composable {
        LotteryBalls(
            game = "southAfricanPowerBall",
            balls = listOf("1", "2", "3", "4", "5"),
            modifier = Modifier.fillMaxWidth(),
            bonusBalls = listOf("6")
        )
    }

    /**
     * Passes exactly the same arguments as lambda_1.
     */
    @kotlin.jvm.JvmField
    val lambda_2: @Composable () -> Unit = @Composable {
        LotteryBalls(
            game = "southAfricanPowerBall",
            balls = listOf("1", "2", "3", "4", "5"),
            modifier = Modifier.fillMaxWidth(),
            bonusBalls = listOf("6")
        )
    }

    @kotlin.jvm.JvmField
    val lambda_3: @Composable () -> Unit = @Composable {
        // Only field with "megaMillions" and a nonWinningBalls value, here 3.
        LotteryBalls(
            game = "megaMillions",
            balls = listOf("1", "2", "3", "4", "5"),
            modifier = Modifier.fillMaxWidth(),
            bonusBalls = listOf("6"),
            nonWinningBalls = 3
        )
    }

    @kotlin.jvm.JvmField
    val lambda_4: @Composable () -> Unit = @Composable {
        // Only field whose bonusBalls is empty; the others pass a single "6".
        LotteryBalls(
            game = "southAfricanPowerBall",
            balls = listOf("1", "2", "3", "4", "5"),
            modifier = Modifier.fillMaxWidth(),
            bonusBalls = emptyList()
        )
    }
}
