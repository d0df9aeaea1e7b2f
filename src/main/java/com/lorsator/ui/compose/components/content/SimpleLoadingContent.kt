/*
 * Renders a centred, vertically scrolling column for a generic loading state: a circular progress
 * indicator, then a title, then a message. The string overload wraps each string in a LorsatorText
 * with its own test tag and hands them to the slot overload, which does all layout and styling.
 * The slot overload scopes a larger centred style to the title and a smaller one to the message.
 */
package com.lorsator.ui.compose.components.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.progress.LorsatorCircularProgressIndicator
import com.lorsator.ui.compose.components.text.LorsatorText
import com.lorsator.ui.compose.theme.baseUnit

/**
 * Test tags let UI tests find the container, title, message and indicator; the container tag is
 * combined with any caller tag below.
 */
const val LORSATOR_SIMPLE_LOADING_CONTENT_TEST_TAG = "LorsatorSimpleContentComponent"
const val LORSATOR_SIMPLE_LOADING_CONTENT_TITLE_TEST_TAG = "LorsatorSimpleContentTitle"
const val LORSATOR_SIMPLE_LOADING_CONTENT_MESSAGE_TEST_TAG = "LorsatorSimpleContentMessage"
const val LORSATOR_SIMPLE_LOADING_CONTENT_PROGRESS_TEST_TAG = "LorsatorSimpleContentProgress"

/**
 * Shows a loading indicator with a title and a message under it.
 * It is not designed to show a number-based progress but to display a generic loading state.
 */
@Composable
fun LorsatorSimpleLoadingContent(
    message: String,
    title: String,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    testTag: String? = null
) {
    // The title and message strings also go into the tag build alongside the caller tag, and
    // orEmpty turns a null caller tag into a String for that call.
    LorsatorSimpleLoadingContent(
        message = {
            LorsatorText(
                message,
                testTag = LORSATOR_SIMPLE_LOADING_CONTENT_MESSAGE_TEST_TAG
            )
        },
        title = {
            LorsatorText(
                text = title,
                testTag = LORSATOR_SIMPLE_LOADING_CONTENT_TITLE_TEST_TAG
            )
        },
        modifier = modifier,
        scrollState = scrollState,
        testTag = ComponentUtils.buildTestTag(testTag.orEmpty(), message, title)
    )
}

/**
 * Shows a loading indicator with a composable title and message under it.
 * It is not designed to show a number-based progress but to display a generic loading state.
 */
@Composable
fun LorsatorSimpleLoadingContent(
    message: @Composable ColumnScope.() -> Unit,
    title: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    testTag: String? = null
) {
    // Padding comes before verticalScroll, so it stays fixed around the scrolling area rather than
    // scrolling with the content.
    Column(
        modifier = modifier
            .padding(baseUnit * 4)
            .verticalScroll(scrollState)
            .testTag(ComponentUtils.buildTestTag(LORSATOR_SIMPLE_LOADING_CONTENT_TEST_TAG, testTag)),
        verticalArrangement = Arrangement.spacedBy(space = baseUnit * 2, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The indicator is a fixed seven base units square.
        LorsatorCircularProgressIndicator(
            modifier = Modifier.size(baseUnit * 7),
            testTag = LORSATOR_SIMPLE_LOADING_CONTENT_PROGRESS_TEST_TAG
        )

        // With spacedBy, this spacer sits between two gaps, so the indicator-to-title distance is
        // 2 + 1 + 2 = 5 base units versus 2 between title and message.
        Spacer(Modifier.height(baseUnit))

        // Only text that takes its style from LocalTextStyle picks up this centred h6 style; an
        // explicit style passed inside the slot overrides it.
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.h6.copy(
                textAlign = TextAlign.Center
            )
        ) {
            title()
        }

        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.body2.copy(
                textAlign = TextAlign.Center
            )
        ) {
            // The message gets centred body2, smaller than the title.
            message()
        }
    }
}
