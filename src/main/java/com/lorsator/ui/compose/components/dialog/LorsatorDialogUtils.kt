/*
 * Holds shared dialog defaults for padding and corner shape, all sized in multiples of baseUnit
 * and exposed through read-only getters over private values.
 */
package com.lorsator.ui.compose.components.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.lorsator.ui.compose.theme.baseUnit

internal object LorsatorDialogUtils {

    /**
     * Top gets three base units and the other sides two, leaving extra space above the content.
     */
    private val DefaultContentPadding = PaddingValues(
        start = baseUnit * 2,
        top = baseUnit * 3,
        end = baseUnit * 2,
        bottom = baseUnit * 2,
    )

    val defaultContentPadding: PaddingValues
        get() = DefaultContentPadding

    /**
     * Sets only horizontal padding, so top and bottom stay zero.
     */
    private val DefaultTextContentPadding = PaddingValues(
        horizontal = baseUnit * 2
    )

    val defaultTextContentPadding: PaddingValues
        get() = DefaultTextContentPadding

    private val DefaultShape = RoundedCornerShape(baseUnit * 2)

    val defaultShape: RoundedCornerShape
        get() = DefaultShape

}
