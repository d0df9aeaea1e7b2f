/*
 * Maps each LorsatorBannerType to a banner's visuals: an icon drawable, a status tint and a border
 * color. Each mapping is a when expression over the enum, so it must be exhaustive: adding a type
 * fails to compile until every function has a branch. LorsatorBannerShort uses the icon and the
 * tint.
 */
package com.lorsator.ui.compose.components.banner

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

import com.lorsator.ui.compose.theme.color.StatusColor
import com.lorsator.ui.compose.theme.color.StatusColorBorder
import com.lorsator.ui.shared.R

internal object LorsatorBannerUtils {

    @DrawableRes
    fun iconDrawableResByType(
        @SuppressLint("ComposeModifierMissing") type: LorsatorBannerType
    ): Int =
        when (type) {
            LorsatorBannerType.INFO -> R.drawable.ic_info_circle
            LorsatorBannerType.WARNING -> R.drawable.ic_alert_circle
            LorsatorBannerType.SUCCESS -> R.drawable.ic_check_circle
            LorsatorBannerType.ERROR -> R.drawable.ic_cross_circle
        }


    fun colorByType(
        @SuppressLint("ComposeModifierMissing") type: LorsatorBannerType
    ): Color =
        when (type) {
            LorsatorBannerType.INFO -> StatusColor.Information
            LorsatorBannerType.WARNING -> StatusColor.Warning
            LorsatorBannerType.SUCCESS -> StatusColor.Success
            LorsatorBannerType.ERROR -> StatusColor.Error
        }


    /**
     * Border colors come from StatusColorBorder, a palette separate from the StatusColor tints.
     */
    fun borderColorByType(
        @SuppressLint("ComposeModifierMissing") type: LorsatorBannerType
    ): Color =
        when (type) {
            LorsatorBannerType.INFO -> StatusColorBorder.Information
            LorsatorBannerType.WARNING -> StatusColorBorder.Warning
            LorsatorBannerType.SUCCESS -> StatusColorBorder.Success
            LorsatorBannerType.ERROR -> StatusColorBorder.Error
        }
}
