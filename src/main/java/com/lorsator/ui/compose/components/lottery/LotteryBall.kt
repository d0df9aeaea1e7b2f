package com.lorsator.ui.compose.components.lottery

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.R
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.text.LorsatorAutoSizeText
import com.lorsator.ui.compose.ext.asNonScalableTextStyle
import com.lorsator.ui.compose.theme.LorsatorTheme
import com.lorsator.ui.compose.theme.LorsatorTypography
import com.lorsator.ui.compose.theme.color.uiColor03

/**
 * Simplest version of a round component that can be used to display
 * main or additional lottery numbers, selected lottery numbers, lottery multiplier, etc.
 *
 * The [selected] parameter enables the visual effect which also shows the embedded icon [R.drawable.ic_lottery_number_selected].
 *
 * @param text Value to display.
 * @param backgroundColor Color of the circle.
 * @param borderColor Color of the circular border.
 * @param enabled Sets disabled style when is `false`. Defaults to `true`.
 * @param selected If `true` it enables the visual effect `selected` which shows an icon on top of the text,
 * tinted with the [selectedColor]. Defaults to `false`.
 * @param selectedColor Used to paint the [R.drawable.ic_lottery_number_selected] when [selected] is `true`.
 * @param textStyle Used to configure text UI parameters
 * @param testTag Optional tag
 */
@Composable
public fun LotteryBall(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    borderColor: Color = uiColor03,
    enabled: Boolean = true,
    selected: Boolean = false,
    selectedColor: Color = MaterialTheme.colors.primary,
    textStyle: TextStyle = LorsatorTypography.lotteryBall,
    testTag: String? = null,
) {
    // The caller's modifier comes first, so its size sets the circle. The ball sets no size
    // itself, and the previews pass 48.dp. The background and border share CircleShape so the
    // outline follows the fill's edge.
    Box(
        modifier = modifier
            .background(color = backgroundColor, shape = CircleShape)
            .border(
                BorderStroke(
                    LOTTERY_BALL_BORDER_SIZE,
                    if (enabled) borderColor else borderColor.copy(alpha = LOTTERY_BALL_ALPHA_DISABLED)
                ),
                shape = CircleShape
            ).testTag(ComponentUtils.buildTestTag(LOTTERY_BALL_TEST_TAG, testTag, text)),
        contentAlignment = Alignment.Center
    ) {

        // copy(alpha) replaces the alpha rather than multiplying it, so any alpha already in the
        // style colour is lost when disabled.
        val textColor = if (enabled) {
            textStyle.color
        } else {
            textStyle.color.copy(alpha = LOTTERY_BALL_ALPHA_DISABLED)
        }
        LorsatorAutoSizeText(
            text = text,
            textStyle = textStyle.asNonScalableTextStyle(),
            color = textColor,
            textAlign = TextAlign.Center,
        )

        // The icon is declared after the text in the Box, so it draws over it. Its reduced alpha
        // keeps the number readable underneath.
        if (selected) {
            Icon(
                painter = painterResource(R.drawable.ic_lottery_number_selected),
                contentDescription = stringResource(R.string.lottery_ball_selected, text),
                modifier = Modifier
                    .fillMaxSize(LOTTERY_BALL_SELECTED_SIZE_PERCENTAGE)
                    .alpha(LOTTERY_BALL_SELECTED_ALPHA),
                tint = selectedColor,
            )
        }
    }
}

/**
 * The fixed 48.dp size is required because the ball has no intrinsic size.
 */
@Composable
public fun LorsatorLotteryBallPreview() {
    LorsatorTheme {
        LotteryBall(
            text = "99",
            modifier = Modifier.size(48.dp),
            enabled = true,
            selected = false,
            selectedColor = MaterialTheme.colors.secondary,
        )
    }
}

@Composable
public fun LorsatorLotteryBallPreviewDisabled() {
    LorsatorTheme {
        LotteryBall(
            text = "99",
            modifier = Modifier.size(48.dp),
            enabled = false,
            selected = false,
            selectedColor = MaterialTheme.colors.secondary,
        )
    }
}

@Composable
public fun LorsatorLotteryBallPreviewSelected() {
    LorsatorTheme {
        LotteryBall(
            text = "99",
            modifier = Modifier.size(48.dp),
            enabled = true,
            selected = true,
            selectedColor = MaterialTheme.colors.secondary,
        )
    }
}

private val LOTTERY_BALL_BORDER_SIZE = 1.dp
/**
 * This is shared by the border and the text so both fade together. A colour at 0.5 alpha ends up
 * at 0.3, not 0.15.
 */
private const val LOTTERY_BALL_ALPHA_DISABLED = .3f
/**
 * This is a fraction of the Box, not a dp value, so a 48.dp ball gets a 36.dp icon.
 */
private const val LOTTERY_BALL_SELECTED_SIZE_PERCENTAGE = .75f
private const val LOTTERY_BALL_SELECTED_ALPHA = .7f
/**
 * This is public so tests can find the ball by the tag built from this prefix, the optional tag
 * and the text.
 */
public const val LOTTERY_BALL_TEST_TAG: String = "LotteryBall"
