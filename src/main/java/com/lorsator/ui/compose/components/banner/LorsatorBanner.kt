package com.lorsator.ui.compose.components.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.button.LorsatorTextButton
import com.lorsator.ui.compose.components.text.LorsatorText
import com.lorsator.ui.compose.theme.baseUnit
import com.lorsator.ui.compose.theme.color.StatusColorBackground

/**
 * The default content padding and the corner radius are both twice baseUnit, so they scale
 * together with the theme.
 */
val LORSATOR_BANNER_CONTENT_PADDING: Dp = (baseUnit * 2).dp

val LORSATOR_BANNER_CORNER_RADIUS = (baseUnit * 2).dp

val LORSATOR_BANNER_BORDER_WIDTH = 1.dp

/**
 * Banner to show critical information to the users to grab the attention.
 * It can show different messages depending on the [LorsatorBannerType].
 *
 * @param text message to be shown
 * @param type type suitable for the message
 * @param modifier modifier. Applied to the banner root
 * @param actionsContent content composable value. This section is useful to display an action. Often is represented by a [com.lorsator.ui.compose.components.button.LorsatorTextButton].
 * @param borderColor color of the border. Non-border if null.
 * @param contentPadding padding for the root [Column] composable.
 * @param testTag test tag to find in the tests
 */
@Composable
fun LorsatorBanner(
    text: String,
    type: LorsatorBannerType,
    modifier: Modifier = Modifier,
    actionsContent: @Composable (ColumnScope.() -> Unit)? = null,
    borderColor: Color? = LorsatorBannerUtils.borderColorByType(type),
    contentPadding: PaddingValues = PaddingValues(Dp.Hairline),
    @Suppress("MaxLineLength") testTag: String? = null
) = LorsatorBanner(
    type = type,
    modifier = modifier,
    borderColor = borderColor,
    contentPadding = contentPadding,
    testTag = testTag
) {
    // The default contentPadding here is a hairline, so this padding gives the text its inset from
    // the banner edges. The bottom inset is dropped when actions follow, so they sit directly
    // under the text rather than a full padding step below it.
    LorsatorText(
        text = text,
        modifier = Modifier.padding(
            LORSATOR_BANNER_CONTENT_PADDING,
            LORSATOR_BANNER_CONTENT_PADDING,
            LORSATOR_BANNER_CONTENT_PADDING,
            if (actionsContent != null) 0.dp else LORSATOR_BANNER_CONTENT_PADDING
        ),
        testTag = LORSATOR_BANNER_TEXT_TEST_TAG
    )
    // Actions are drawn after the text in the same ColumnScope, so they can align themselves, as
    // the End-aligned button in the overload below does.
    actionsContent?.invoke(this)
}

/**
 * Banner to show critical information to the users to grab the attention.
 * It can show different messages depending on the [LorsatorBannerType].
 * This composable renders a [LorsatorTextButton] composable inside the banner's text area.
 *
 * @param text message to be shown
 * @param type type suitable for the message
 * @param actionText text to display in the [LorsatorTextButton]
 * @param actionOnClick [LorsatorTextButton] callback
 * @param modifier modifier. Applied to the banner root.
 * @param testTag test tag to find in the tests
 */
@Composable
fun LorsatorBanner(
    text: String,
    type: LorsatorBannerType,
    actionText: String,
    actionOnClick: () -> Unit,
    modifier: Modifier = Modifier,
    @Suppress("MaxLineLength") testTag: String? = null
) = LorsatorBanner(
    text = text,
    type = type,
    modifier = modifier,
    actionsContent = {
        LorsatorTextButton(
            text = actionText,
            onClick = actionOnClick,
            modifier = Modifier.align(Alignment.End)
        )
    },
    testTag = testTag
)

/**
 * Base Banner composable.
 * Use this composable to add custom contents. Otherwise use the other ones.
 *
 * @param type type of the banner
 * @param modifier modifier. Applied to the banner root.
 * @param borderColor color of the border. Non-border if null.
 * @param contentPadding padding around the content.
 * @param testTag test tag to find in the tests
 * @param content banner contents
 */
@Composable
fun LorsatorBanner(
    type: LorsatorBannerType,
    modifier: Modifier = Modifier,
    borderColor: Color? = LorsatorBannerUtils.borderColorByType(type),
    contentPadding: PaddingValues = PaddingValues(LORSATOR_BANNER_CONTENT_PADDING),
    @Suppress("MaxLineLength") testTag: String? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Because this when is an expression, it must cover every LorsatorBannerType, so a new type
    // needs a background colour here.
    val backgroundColor = when (type) {
        LorsatorBannerType.ERROR -> StatusColorBackground.error
        LorsatorBannerType.INFO -> StatusColorBackground.information
        LorsatorBannerType.SUCCESS -> StatusColorBackground.success
        LorsatorBannerType.WARNING -> StatusColorBackground.warning
    }

    // This shape is shared by clip and border, so one corner radius governs both.
    val shape = RoundedCornerShape(LORSATOR_BANNER_CORNER_RADIUS)

    // Modifier order matters here. Clip comes before background so the fill follows the rounded
    // corners. Padding comes after the border so the content is inset inside it.
    Column(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor)
            .then(
                if (borderColor != null) {
                    // The border reuses the clip shape so its outline matches the rounded corners.
                    Modifier.border(
                        width = LORSATOR_BANNER_BORDER_WIDTH,
                        color = borderColor,
                        shape = shape
                    )
                } else {
                    // An empty Modifier leaves the chain unchanged when no border is wanted.
                    Modifier
                }
            )
            .padding(contentPadding)
            .testTag(ComponentUtils.buildTestTag(LORSATOR_BANNER_TEST_TAG, type, testTag)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

/** Banner test tag */
const val LORSATOR_BANNER_TEST_TAG = "LorsatorBannerComponent"

/** Banner inner text test tag */
const val LORSATOR_BANNER_TEXT_TEST_TAG = "LorsatorBannerText"
