/*
 * Paints a two-color gradient background chosen by lottery id and records the inputs in semantics.
 * The id is looked up in lotteryColorsInfoMap, and each color falls back to its default lambda
 * when no lottery color is found. Both colors animate toward their targets with the same spec from
 * lotterySurfaceAnimationSpec. drawBackgroundGradient then paints them, and a semantics node
 * stores the id and the flag.
 */
package com.lorsator.ui.compose.components.lottery.ext

import androidx.compose.animation.animateColorAsState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import com.lorsator.ui.compose.components.lottery.LotteryComponentUtils
import com.lorsator.ui.compose.ext.drawBackgroundGradient
import com.lorsator.ui.compose.theme.color.lotteryColorsInfoMap

/**
 * Separate labels keep the two color animations apart in animation tooling.
 */
private const val ANIMATION_LABEL_START_COLOR = "drawLotteryBackground - start color"
private const val ANIMATION_LABEL_END_COLOR = "drawLotteryBackground - end color"

// Exposes the drawn lottery background and its animation flag through semantics.
val LotteryBackgroundInfoKey = SemanticsPropertyKey<LotteryBackgroundInfo>("lotteryBackgroundInfo")
var SemanticsPropertyReceiver.lotteryBackgroundInfo by LotteryBackgroundInfoKey

@Composable
fun Modifier.drawLotteryBackground(
    lotteryId: String?,
    animated: Boolean = false,
    defaultStartColor: @Composable () -> Color = { MaterialTheme.colors.surface },
    defaultEndColor: @Composable () -> Color = { MaterialTheme.colors.surface }
) = then(
    composed {
        // A null id skips the lookup, and an id missing from the map also gives null, so both
        // cases use the defaults.
        val colors = lotteryId?.let { lotteryColorsInfoMap[it] }

        // The start color takes the lottery's secondary color and the end color its primary color,
        // so the gradient runs from secondary to primary.
        val startColor by animateColorAsState(
            targetValue = colors?.secondaryColor ?: defaultStartColor(),
            animationSpec =
            LotteryComponentUtils.lotterySurfaceAnimationSpec<Color>(
                animated
            ),
            label = ANIMATION_LABEL_START_COLOR
        )
        val endColor by animateColorAsState(
            targetValue = colors?.primaryColor ?: defaultEndColor(),
            animationSpec =
            LotteryComponentUtils.lotterySurfaceAnimationSpec<Color>(
                animated
            ),
            label = ANIMATION_LABEL_END_COLOR
        )

        // The semantics node is added after the gradient, so the drawn id and animation flag can
        // be read from the semantics tree.
        drawBackgroundGradient(startColor, endColor)
            .semantics {
                lotteryBackgroundInfo =
                    LotteryBackgroundInfo(lotteryId, animated)
            }
    }
)
