package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.ext.drawBackgroundGradient
import com.lorsator.ui.compose.theme.baseUnit
import com.lorsator.ui.compose.theme.color.lotteryColorsInfoMap

/**
 * Default surface alpha; at 0.9 about 10% of the lottery colors show through the card background.
 */
const val LOTTERY_CARD_ALPHA = 0.9f
const val LOTTERY_CARD_TEST_TAG = "LotteryCard"
val LOTTERY_CARD_ELEVATION: Dp = 4.dp

/**
 * A material card with a lottery identifier for coloring.
 *
 * @param lotteryId the identifier of a certain lottery which defines the color scheme
 * ([lotteryColorsInfoMap]) used for the card background.
 * @param modifier the modifier to be applied to the layout
 * @param testTag an optional tag for UI testing. It is combined with the `LotteryCard` tag
 * and the lottery identifier.
 * @param shape defines the shape of this card's content and border
 * @param backgroundColor the background color
 * @param contentColor the preferred content color provided by this composable to its [content]
 * @param border optional border to draw on top of the card
 * @param elevation the elevation for the shadow below the card
 * @param content the composable function that represents the content inside the Card
 */
@Composable
public fun LotteryCard(
    lotteryId: String,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    shape: Shape = RoundedCornerShape(baseUnit.times(2)),
    backgroundColor: Color = MaterialTheme.colors.surface.copy(alpha = LOTTERY_CARD_ALPHA),
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = null,
    elevation: Dp = LOTTERY_CARD_ELEVATION,
    content: @Composable () -> Unit,
) {
    // Throws IllegalArgumentException for an id missing from lotteryColorsInfoMap, so callers must
    // pass a known lottery id.
    val lotteryColorsInfo = requireNotNull(lotteryColorsInfoMap[lotteryId])
    // Adds this card's elevation to any enclosing surface's, so nested content sees the total
    // elevation.
    val absoluteElevation = LocalAbsoluteElevation.current + elevation
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalAbsoluteElevation provides absoluteElevation,
    ) {
        // propagateMinConstraints makes the content at least as large as the card's minimum size.
        Box(
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true,
            modifier =
                modifier
                    .shadow(elevation = elevation, shape = shape)
                    .drawBackgroundGradient(
                        colorStart =
                            backgroundColor
                                .compositeOver(background = lotteryColorsInfo.secondaryColor),
                        colorEnd =
                            backgroundColor
                                .compositeOver(background = lotteryColorsInfo.primaryColor),
                    )
                    .then(
                        if (border != null) {
                            // The border is drawn over the gradient background.
                            Modifier.border(border = border, shape = shape)
                        } else {
                            // No border keeps the chain unchanged.
                            Modifier
                        },
                    )
                    .clip(shape = shape)
                    .testTag(ComponentUtils.buildTestTag(LOTTERY_CARD_TEST_TAG, lotteryId, testTag)),
        ) {
            // Content is drawn inside the clip, so it cannot spill past the shape's corners.
            content.invoke()
        }
    }
}
