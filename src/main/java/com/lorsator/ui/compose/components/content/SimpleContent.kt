/*
 * Lays out a screen section with an image, a centred title, a centred message and a footer at the
 * bottom. The first overload turns plain values into slot lambdas (a button, an image and two
 * texts) and delegates to the second overload, which does the layout. The image, title and message
 * scroll together in a middle column, while the footer stays outside that scroll area. Test tags
 * for the root and the image are combined through ComponentUtils.buildTestTag.
 */
package com.lorsator.ui.compose.components.content

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.button.LorsatorButton
import com.lorsator.ui.compose.components.text.LorsatorText
import com.lorsator.ui.compose.theme.baseUnit

/**
 * Base test tags applied to the button, message, root component, image and title.
 */
const val LORSATOR_SIMPLE_CONTENT_BUTTON_TEST_TAG =
    "LorsatorSimpleContentButton"
const val LORSATOR_SIMPLE_CONTENT_MESSAGE_TEST_TAG =
    "LorsatorSimpleContentMessage"
const val LORSATOR_SIMPLE_CONTENT_TEST_TAG = "LorsatorSimpleContentComponent"
const val LORSATOR_SIMPLE_CONTENT_IMAGE_TEST_TAG =
    "LorsatorSimpleContentImage"
const val LORSATOR_SIMPLE_CONTENT_TITLE_TEST_TAG =
    "LorsatorSimpleContentTitle"

/**
 * Value-based overload. A null testTag becomes an empty string via orEmpty and is combined with
 * the button text, image id, description, message and title, so the root tag also reflects the
 * content shown.
 */
@Composable
fun LorsatorSimpleContent(
    buttonOnClick: () -> Unit,
    buttonText: String,
    @DrawableRes imageResId: Int,
    imageContentDescription: String?,
    message: String,
    title: String,
    modifier: Modifier = Modifier,
    imageColorFilter: ColorFilter? = null,
    imageMargin: Dp = baseUnit * 3,
    imageSize: Dp = baseUnit * 10,
    scrollState: ScrollState = rememberScrollState(),
    testTag: String? = null,
) {
    // The four named slot arguments sit in their declared positions, so the trailing positional
    // arguments bind to modifier, imageMargin, scrollState and testTag in that order and must
    // follow the second overload's parameter order.
    LorsatorSimpleContent(
        footer = {
            LorsatorButton(
                buttonOnClick,
                buttonText,
                Modifier.fillMaxWidth(),
                testTag = LORSATOR_SIMPLE_CONTENT_BUTTON_TEST_TAG,
            )
        },
        image = {
            Image(
                painterResource(imageResId),
                imageContentDescription,
                Modifier
                    .size(imageSize)
                    .testTag(
                        ComponentUtils.buildTestTag(
                            LORSATOR_SIMPLE_CONTENT_IMAGE_TEST_TAG,
                            imageResId,
                        ),
                    ),
                colorFilter = imageColorFilter,
            )
        },
        message = {
            LorsatorText(
                message,
                Modifier.padding(horizontal = baseUnit),
                testTag = LORSATOR_SIMPLE_CONTENT_MESSAGE_TEST_TAG,
            )
        },
        title = {
            LorsatorText(
                title,
                testTag = LORSATOR_SIMPLE_CONTENT_TITLE_TEST_TAG,
            )
        },
        modifier,
        imageMargin,
        scrollState,
        ComponentUtils.buildTestTag(
            testTag.orEmpty(),
            buttonText,
            imageResId,
            imageContentDescription,
            message,
            title
        ),
    )
}


/**
 * Slot-based overload: each slot is invoked inside a ColumnScope.
 */
@Composable
fun LorsatorSimpleContent(
    footer: @Composable ColumnScope.() -> Unit,
    image: @Composable ColumnScope.() -> Unit,
    message: @Composable ColumnScope.() -> Unit,
    title: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    imageMargin: Dp = baseUnit * 3,
    scrollState: ScrollState = rememberScrollState(),
    testTag: String? = null,
) {
    // SpaceBetween over the three children below puts the first at the top and the footer at the
    // bottom, and centres the middle column in the remaining height.
    Column(
        modifier
            .padding(horizontal = baseUnit * 4, vertical = baseUnit * 3)
            .testTag(
                ComponentUtils.buildTestTag(
                    LORSATOR_SIMPLE_CONTENT_TEST_TAG,
                    testTag,
                ),
            ),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // Hairline spacer that anchors the top. With only two children, SpaceBetween would push
        // the scroll column to the top instead of centring it.
        Box(Modifier.height(Dp.Hairline))
        // weight(1f, false) caps this column at the height left after the footer without
        // stretching it. Content taller than that cap scrolls via scrollState while the footer
        // stays visible.
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .weight(1f, false),
            Arrangement.Top,
            Alignment.CenterHorizontally,
        ) {
            image()
            Spacer(Modifier.height(imageMargin))
            // Text in the title slot that reads LocalTextStyle gets centred h5 by default.
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.h5.copy(textAlign = TextAlign.Center),
            ) {
                title()
            }
            Spacer(Modifier.height(baseUnit * 2))
            // Message text that reads LocalTextStyle gets centred body1 by default.
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.body1.copy(textAlign = TextAlign.Center),
            ) {
                message()
            }
            // Trailing gap of two base units between the message and the footer, kept inside the
            // scrolling area.
            Spacer(Modifier.height(baseUnit * 2))
        }
        // The footer is outside the scrolling column, so it is always laid out at the bottom.
        footer()
    }
}
