/*
 * Holds four fixed composable lambdas: three take no arguments and draw nothing, and one takes a
 * SnackbarHostState.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.lorsator.ui.compose.components.snackbar.LorsatorSnackbarHost

object `ComposableSingletons$LotteryScaffoldKt` {

    /**
     * Empty body, so composing it emits nothing; lambda_2 and lambda_4 are the same.
     */
    @kotlin.jvm.JvmField
    val lambda_1: @Composable () -> Unit = @Composable {

    }

    @kotlin.jvm.JvmField
    val lambda_2: @Composable () -> Unit = @Composable {

    }

    /**
     * Takes the SnackbarHostState as it and passes it to LorsatorSnackbarHost.
     */
    @kotlin.jvm.JvmField
    val lambda_3: @Composable (SnackbarHostState) -> Unit = @Composable {
        LorsatorSnackbarHost(state = it)
    }

    @kotlin.jvm.JvmField
    val lambda_4: @Composable () -> Unit = @Composable {

    }
}
