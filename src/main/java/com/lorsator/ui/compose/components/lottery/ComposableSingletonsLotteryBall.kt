package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each field is one fixed LotteryBall at 40.dp; they differ only in text and the selected flag.
 */
object `ComposableSingletons$LotteryBallKt` {

    @kotlin.jvm.JvmField
    val lambda_1: @Composable () -> Unit = @Composable {
        LotteryBall(
            text = "10",
            modifier = Modifier.size(40.dp)
        )
    }

    @kotlin.jvm.JvmField
    val lambda_2: @Composable () -> Unit = @Composable {
        LotteryBall(
            text = "15",
            modifier = Modifier.size(40.dp),
            selected = false
        )
    }

    /**
     * Only this one sets selected to true.
     */
    @kotlin.jvm.JvmField
    val lambda_3: @Composable () -> Unit = @Composable {
        LotteryBall(
            text = "13",
            selected = true,
            modifier = Modifier.size(40.dp)
        )
    }
}
