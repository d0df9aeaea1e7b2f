/*
 * Draws the current lottery's icon as an Image, reading the drawable id and the lottery name from
 * composition locals that an enclosing provider must set. Both values feed the painter, the
 * formatted content description and the test tag, which ComponentUtils builds together with the
 * optional caller testTag.
 */
package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lorsator.ui.compose.R
import com.lorsator.ui.compose.components.ComponentUtils

const val LOTTERY_ICON_TEST_TAG = "LotteryIconComponent"

/**
 * Draws a lottery icon using Images. Icon painter is defined by [LocalLotteryIconId]
 * and content descriptor by [LocalLotteryName]
 */
@Composable
fun LotteryIcon(modifier: Modifier = Modifier, testTag: String? = null) {

    // If no provider has set a value, this fails during composition with IllegalArgumentException
    // instead of drawing a blank image.
    val icon = LocalLotteryIconId.current
        ?: throw IllegalArgumentException(
            "For using LotteryIcon, use LotteryCompositionLocalProvider or provide " +
                    "LocalLotteryIconId using a local composition"
        )
    val lotteryName = LocalLotteryName.current
        ?: throw IllegalArgumentException(
            "For using LotteryIcon, use LotteryCompositionLocalProvider or provide " +
                    "LocalLotteryName using a local composition"
        )

    Image(
        painter = painterResource(icon),
        contentDescription = stringResource(R.string.lottery_icon_content_description, lotteryName),
        modifier = modifier.testTag(
            ComponentUtils.buildTestTag(LOTTERY_ICON_TEST_TAG, icon, lotteryName, testTag)
        )
    )
}
