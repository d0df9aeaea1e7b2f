package com.lorsator.presentation.ktx.legacy.android.view.material

import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton
import com.lorsator.presentation.ktx.android.buildColorStateListRes
import com.lorsator.presentation.ktx.android.getColorCompat

/**
 * This is 24% of full alpha: 255 * 0.24 = 61.2, truncated to 61.
 */
const val RIPPLE_ALPHA = (255 * 0.24).toInt()

/**
 * Builds and sets button tint reuse button color res files
 * [defaultColorRes] default color
 * [disabledColorRes] color used when button disabled
 */
fun MaterialButton.tintButton(@ColorRes defaultColorRes: Int, @ColorRes disabledColorRes: Int? = null) {
    // The ripple always derives from the default color, even when the button is disabled.
    rippleColor = ColorStateList.valueOf(ColorUtils.setAlphaComponent(context.getColorCompat(defaultColorRes), RIPPLE_ALPHA))
    // The disabled entry is listed first because a state list takes the first match and the empty
    // state set matches everything. A null disabledColorRes is passed on unchanged.
    backgroundTintList = context.buildColorStateListRes(disabledColorRes to intArrayOf(-android.R.attr.state_enabled),
            defaultColorRes to intArrayOf())
}

/**
 * Builds and sets button Icon Tint reuse button color res files
 * [defaultColorRes] default color
 * [disabledColorRes] color used when button disabled
 */
fun MaterialButton.tintIconButton(@ColorRes defaultColorRes: Int, @ColorRes disabledColorRes: Int? = null) {
    rippleColor = ColorStateList.valueOf(ColorUtils.setAlphaComponent(context.getColorCompat(defaultColorRes), RIPPLE_ALPHA))
    iconTint = context.buildColorStateListRes(disabledColorRes to intArrayOf(-android.R.attr.state_enabled),
            defaultColorRes to intArrayOf())
}

/**
 * Builds and sets Outlined button tint reuse button color res files
 * [defaultColorRes] default color
 * [disabledColorRes] color used when button disabled
 */
fun MaterialButton.tintOutlinedButton(@ColorRes defaultColorRes: Int, @ColorRes disabledColorRes: Int? = null) {
    // One state list drives the icon, stroke and text, so all three switch together when enabled
    // changes.
    val colorStateList = context.buildColorStateListRes(disabledColorRes to intArrayOf(-android.R.attr.state_enabled),
            defaultColorRes to intArrayOf())
    rippleColor = ColorStateList.valueOf(ColorUtils.setAlphaComponent(context.getColorCompat(defaultColorRes), RIPPLE_ALPHA))
    iconTint = colorStateList
    strokeColor = colorStateList
    setTextColor(colorStateList)
}
