/*
 * Gives a composable subtree lottery-specific values: full content alpha, the lottery's text color
 * as the content color, and its icon id and name through two composition locals, followed by any
 * extra values the caller passes.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.lorsator.presentation.ktx.android.getLotteryDrawableId
import com.lorsator.ui.compose.theme.color.lotteryColorsInfoMap

/**
 * Both locals default to null, so content outside this provider reads null for the icon id and the
 * name.
 */
val LocalLotteryIconId: ProvidableCompositionLocal<Int?> = compositionLocalOf { null }
val LocalLotteryName: ProvidableCompositionLocal<String?> = compositionLocalOf { null }

@Composable
fun LotteryCompositionLocalProvider(
    lotteryId: String,
    lotteryName: String = "",
    vararg values: ProvidedValue<*>,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // requireNotNull throws if lotteryId has no entry in the color map, so composing with an
    // unknown id fails.
    val lotteryColors = requireNotNull(lotteryColorsInfoMap[lotteryId])
    // Keyed on lotteryId, so the drawable lookup reruns only when the id changes, not on every
    // recomposition.
    val lotteryIconId = remember(lotteryId) { context.getLotteryDrawableId(lotteryId) }

    CompositionLocalProvider(
        LocalContentAlpha provides 1f,
        LocalContentColor provides lotteryColors.textColor,
        LocalLotteryIconId provides lotteryIconId,
        LocalLotteryName provides lotteryName,
        *values,
        content = content
    )
}
