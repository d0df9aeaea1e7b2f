/*
 * Resolves the resource ids for one lottery from its id, all once, at construction. The id is
 * lowercased and inserted into fixed name patterns, and each resulting name is looked up through
 * the context's drawable or color resource helpers. For id "ABC", the icon name is
 * lottery_icon_abc and the dark color name is lottery_abc_dark.
 */
package com.lorsator.ui.components.lottery

import android.content.Context
import com.lorsator.presentation.ktx.android.getColorResourceId
import com.lorsator.presentation.ktx.android.getDrawableResourceId

class LotteryResources constructor(context: Context, lotteryId: String) {
    /**
     * lowercase() is locale-invariant, so the built names do not depend on the device locale.
     */
    val lotteryResourceId: String = lotteryId.lowercase()
    val iconDrawableId = context.getDrawableResourceId(
        name = String.format(LOTTERY_ICON_RESOURCE_ID_FORMAT, lotteryResourceId)
    )
    val darkColor = context.getColorResourceId(
        name = String.format(LOTTERY_COLOR_DARK_FORMAT, lotteryResourceId)
    )
    val lightColor = context.getColorResourceId(
        name = String.format(LOTTERY_COLOR_LIGHT_FORMAT, lotteryResourceId)
    )
    val gradientStartColor = context.getColorResourceId(
        name = String.format(LOTTERY_COLOR_GRADIENT_START_FORMAT, lotteryResourceId)
    )
    val gradientEndColor = context.getColorResourceId(
        name = String.format(LOTTERY_COLOR_GRADIENT_END_FORMAT, lotteryResourceId)
    )
    val textColor = context.getColorResourceId(
        name = String.format(LOTTERY_COLOR_TEXT_FORMAT, lotteryResourceId)
    )

    /**
     * Each format holds a single %s, which is filled with lotteryResourceId.
     */
    companion object {
        const val LOTTERY_ICON_RESOURCE_ID_FORMAT = "lottery_icon_%s"
        const val LOTTERY_COLOR_DARK_FORMAT = "lottery_%s_dark"
        const val LOTTERY_COLOR_LIGHT_FORMAT = "lottery_%s_light"
        const val LOTTERY_COLOR_GRADIENT_START_FORMAT = "lottery_%s_gradient_start"
        const val LOTTERY_COLOR_GRADIENT_END_FORMAT = "lottery_%s_gradient_end"
        const val LOTTERY_COLOR_TEXT_FORMAT = "lottery_%s_text"
    }
}
