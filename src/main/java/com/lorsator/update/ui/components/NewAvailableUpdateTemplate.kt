/*
 * Builds a scrollable update screen: a centered image, title and message stacked in one Column,
 * followed by bottom content supplied by the caller. A back handler sends system back presses to
 * the caller. Fixed test tags on the root, image, title and message let UI tests find each part.
 */
package com.lorsator.update.ui.components

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.text.LorsatorText
import com.lorsator.ui.compose.theme.baseUnit

/**
 * This root tag is combined with the caller's optional testTag through
 * ComponentUtils.buildTestTag. The image, title and message tags below are used as they are, so
 * two templates on one screen share them.
 */
const val NEW_AVAILABLE_UPDATE_TEMPLATE_TEST_TAG = "NewAvailableUpdateTemplateComponent"

const val NEW_AVAILABLE_UPDATE_TEMPLATE_IMAGE_TEST_TAG = "NewAvailableUpdateTemplateImage"
/**
 * Applied to both the width and the height of the image.
 */
val NEW_AVAILABLE_UPDATE_TEMPLATE_IMAGE_SIZE = 112.dp

const val NEW_AVAILABLE_UPDATE_TEMPLATE_TITLE_TEST_TAG = "NewAvailableUpdateTemplateTitle"
const val NEW_AVAILABLE_UPDATE_TEMPLATE_MESSAGE_TEST_TAG = "NewAvailableUpdateTemplateMessage"

@Composable
fun NewAvailableUpdateTemplate(
    bottom: @Composable ColumnScope.() -> Unit,
    imageContentDescription: String?,
    @DrawableRes imageResId: Int,
    message: String,
    title: String,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    // verticalScroll comes before padding, so the padding belongs to the scrolled content and
    // scrolls with it instead of staying fixed at the edges.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(all = baseUnit * 2)
            .testTag(ComponentUtils.buildTestTag(NEW_AVAILABLE_UPDATE_TEMPLATE_TEST_TAG, testTag)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Pairs with the 0.5 weight spacer after the message. Equal weights give both spacers the
        // same share of whatever height the column gives to weighted children.
        Spacer(modifier = Modifier.weight(weight = 0.5F))
        Image(
            painter = painterResource(id = imageResId),
            contentDescription = imageContentDescription,
            modifier = Modifier
                .size(size = NEW_AVAILABLE_UPDATE_TEMPLATE_IMAGE_SIZE)
                .testTag(NEW_AVAILABLE_UPDATE_TEMPLATE_IMAGE_TEST_TAG),
        )
        Spacer(modifier = Modifier.height(height = baseUnit * 2))
        LorsatorText(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = baseUnit * 2),
            testTag = NEW_AVAILABLE_UPDATE_TEMPLATE_TITLE_TEST_TAG,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
        Spacer(modifier = Modifier.height(height = baseUnit * 2))
        LorsatorText(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = baseUnit * 2),
            testTag = NEW_AVAILABLE_UPDATE_TEMPLATE_MESSAGE_TEST_TAG,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.weight(weight = 0.5F))
        // A fixed gap separate from the weighted spacer, so the bottom content stays apart from
        // the message even when the weighted spacer gets no height.
        Spacer(modifier = Modifier.height(height = baseUnit * 2))
        // Runs in the Column's ColumnScope, so the caller's content can use weight or align, and
        // it is laid out last.
        bottom()
    }
    // While this composable is in composition, system back presses call onBackPressed instead of
    // the default back behaviour.
    BackHandler { onBackPressed() }
}
