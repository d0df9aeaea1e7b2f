/*
 * Wraps the Material ModalBottomSheetLayout with defaults taken from BottomSheetUtils and gives
 * every sheet a fixed structure. The caller's sheet content goes into a column that shows a
 * horizontally centred indicator first, then a spacer, then the content itself. That column sits
 * inside padding and, when a scroll state is present, a vertical scroll. The outer layout's test
 * tag is built from a fixed base tag plus the optional caller tag.
 */
package com.lorsator.ui.compose.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.theme.baseUnit

/**
 * The root tag is public and combined with the caller's tag; the remaining tags are internal.
 */
const val LORSATOR_MODAL_BOTTOM_SHEET_LAYOUT_TEST_TAG = "LorsatorModalBottomSheetLayoutComponent"
internal const val LORSATOR_MODAL_BOTTOM_SHEET_CONTENT_INDICATOR_TEST_TAG = "LorsatorModalBottomSheetContentIndicatorComponent"
internal const val LORSATOR_MODAL_BOTTOM_SHEET_CONTENT_INDICATOR_DEFAULT_TEST_TAG = "LorsatorModalBottomSheetContentIndicatorDefault"
internal const val LORSATOR_MODAL_BOTTOM_SHEET_CONTENT_TEST_TAG = "LorsatorModalBottomSheetIndicatorContentComponent"

/**
 * With the default sheetState the sheet starts hidden and appears only once the caller moves that
 * state to a shown value. The default scrollState is remembered here, so sheet content scrolls
 * unless the caller passes null.
 */
@Composable
public fun LorsatorModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    sheetShape: Shape = BottomSheetUtils.Shape,
    sheetElevation: Dp = BottomSheetUtils.Elevation,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    sheetContentPaddingValues: PaddingValues = BottomSheetUtils.ContentPadding,
    sheetIndicator: @Composable () -> Unit = { BottomSheetUtils.Indicator() },
    scrimColor: Color = BottomSheetUtils.scrimColor,
    scrollState: ScrollState? = rememberScrollState(),
    testTag: String? = null,
    content: @Composable () -> Unit,
) {
    // Apart from the tagged modifier and the wrapped sheetContent, every parameter passes straight
    // to Material. Because verticalScroll comes before padding, the padding lies inside the
    // scrolled area and scrolls with the content.
    ModalBottomSheetLayout(
        modifier = modifier.testTag(ComponentUtils.buildTestTag(LORSATOR_MODAL_BOTTOM_SHEET_LAYOUT_TEST_TAG, testTag)),
        sheetState = sheetState,
        sheetShape = sheetShape,
        sheetElevation = sheetElevation,
        sheetBackgroundColor = sheetBackgroundColor,
        sheetContentColor = sheetContentColor,
        sheetContent = {
            Column(
                modifier = Modifier
                    // Scrolling is only applied when a scroll state is given
                    .then(scrollState?.let { Modifier.verticalScroll(it) } ?: Modifier)
                    .padding(sheetContentPaddingValues)
                    .testTag(LORSATOR_MODAL_BOTTOM_SHEET_CONTENT_TEST_TAG),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This full-width inner column centres the indicator while the outer column keeps
                // everything else aligned to the start.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(LORSATOR_MODAL_BOTTOM_SHEET_CONTENT_INDICATOR_TEST_TAG),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    sheetIndicator()
                }
                // A fixed gap of twice baseUnit separates the indicator from the content, whatever
                // padding values the caller supplies.
                Spacer(modifier = Modifier.height(2 * baseUnit))
                // The caller's content runs in the outer ColumnScope, so its children stack below
                // the indicator and keep start alignment.
                sheetContent()
            }
        },
        scrimColor = scrimColor,
        content = content,
    )
}
