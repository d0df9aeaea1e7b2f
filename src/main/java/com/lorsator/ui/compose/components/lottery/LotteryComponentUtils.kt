/*
 * Builds the shared tween that lottery surface animations use for their timing.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween

object LotteryComponentUtils {
    const val LOTTERY_BACKGROUND_ANIMATION_TIME_IN_MS = 600

    fun <T> lotterySurfaceAnimationSpec(animated: Boolean = true): FiniteAnimationSpec<T> {
        return tween(
            durationMillis = if (animated.not()) 0 else LOTTERY_BACKGROUND_ANIMATION_TIME_IN_MS,
        )
    }
}
