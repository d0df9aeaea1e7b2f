/*
 * Draws a drawable resource through the Material Icon composable with the given tint, and tags the
 * icon for UI tests with a tag built from a fixed base, the resource id, the tint and an optional
 * caller tag.
 */
package com.lorsator.ui.compose.components.image

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

import com.lorsator.ui.compose.components.ComponentUtils

/**
 * Base value passed to ComponentUtils.buildTestTag for every icon drawn here.
 */
const val LORSATOR_ICON_TEST_TAG = "LorsatorIconComponent"

/**
 * By default, the tint is the ambient content color with the ambient content alpha applied.
 */
@Composable
fun LorsatorIcon(
    @DrawableRes drawableRes: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(LocalContentAlpha.current),
    testTag: String? = null
) {
    // The test tag is appended after the caller's modifier chain.
    Icon(
        painter = painterResource(id = drawableRes),
        contentDescription = contentDescription,
        modifier = modifier.testTag(
            ComponentUtils.buildTestTag(
                LORSATOR_ICON_TEST_TAG,
                drawableRes,
                tint,
                testTag
            )
        ),
        tint = tint,
    )
}
