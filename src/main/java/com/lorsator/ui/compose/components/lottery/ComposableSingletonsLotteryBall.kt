package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each field is one fixed LotteryBall at 40.dp; they differ only in number and the isBonus or
 * isHighlighted flags.
 */
object `ComposableSingletons$LotteryBallKt` {

    @kotlin.jvm.JvmField
    val lambda_1: @Composable () -> Unit = @Composable {
        LotteryBall(
            number = "10",
            modifier = Modifier.size(40.dp)
        )
    }

    @kotlin.jvm.JvmField
    val lambda_2: @Composable () -> Unit = @Composable {
        LotteryBall(
            number = "15",
            modifier = Modifier.size(40.dp),
            isBonus = false
        )
    }

    /**
     * Only this one sets isHighlighted to true.
     */
    @kotlin.jvm.JvmField
    val lambda_3: @Composable () -> Unit = @Composable {
        LotteryBall(
            number = "13",
            isHighlighted = true,
            modifier = Modifier.size(40.dp)
        )
    }
}
