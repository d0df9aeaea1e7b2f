/*
 * Renders a status banner as one row: an icon picked and tinted by LorsatorBannerUtils for the
 * given type, a fixed gap, then the message text. All of it sits inside LorsatorBanner, which gets
 * the same type. The caller's optional testTag is passed to ComponentUtils.buildTestTag along with
 * a fixed component tag. The icon and the message carry fixed tags, declared at the end of the
 * file, so tests can find them.
 */
package com.lorsator.ui.compose.components.banner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.image.LorsatorIcon
import com.lorsator.ui.compose.components.text.LorsatorText
import com.lorsator.ui.compose.theme.baseUnit

/**
 * The icon is drawn as a 24 by 24 dp square through Modifier.size.
 */
val LORSATOR_BANNER_SHORT_ICON_SIZE = 24.dp

/**
 * Colored component with text message and icon
 *
 * @param message String that will be shown next to the icon
 * @param type Type of the message, affects the color and the icon
 * @param modifier Compose modifier
 * @param testTag for tests
 */
@Composable
public fun LorsatorBannerShort(
    message: String,
    type: LorsatorBannerType,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    LorsatorBanner(
        modifier = modifier,
        testTag = ComponentUtils.buildTestTag(LORSATOR_BANNER_SHORT_TEST_TAG, testTag),
        type = type,
    ) {
        // Top alignment keeps the icon level with the first line of text when the message wraps
        // onto several lines.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            LorsatorIcon(
                id = LorsatorBannerUtils.iconDrawableResByType(type),
                contentDescription = null,
                modifier = Modifier.size(LORSATOR_BANNER_SHORT_ICON_SIZE),
                tintColor = LorsatorBannerUtils.colorByType(type),
                testTag = LORSATOR_BANNER_SHORT_ICON_TEST_TAG
            )
            // The gap between icon and text is two theme base units.
            Spacer(modifier = Modifier.width(baseUnit * 2))
            // weight(1f) gives the text all the width left after the icon and spacer, so a long
            // message wraps instead of pushing past the row.
            LorsatorText(
                text = message,
                modifier = Modifier.weight(1f),
                testTag = LORSATOR_BANNER_SHORT_MESSAGE_TEST_TAG,
            )
        }
    }
}

/**
 * The root tag is handed to buildTestTag together with the caller's testTag.
 */
internal const val LORSATOR_BANNER_SHORT_TEST_TAG = "LorsatorBannerShortComponent"
internal const val LORSATOR_BANNER_SHORT_MESSAGE_TEST_TAG = "LorsatorBannerShortMessage"
internal const val LORSATOR_BANNER_SHORT_ICON_TEST_TAG = "LorsatorBannerShortIcon"
