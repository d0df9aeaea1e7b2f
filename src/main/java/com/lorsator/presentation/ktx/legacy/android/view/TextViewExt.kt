package com.lorsator.presentation.ktx.legacy.android.view

import android.text.Spanned
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.lorsator.presentation.ktx.android.buildColorStateListRes

fun TextView.setSpanned(spanned: Spanned) {
    setText(spanned, TextView.BufferType.SPANNABLE)
}

/**
 * Builds TextColors reuse button color res files
 * [defaultColorRes] default color
 * [disabledColorRes] color used when button disabled
 */
fun TextView.setTextColors(@ColorRes defaultColorRes: Int, @ColorRes disabledColorRes: Int) {
    // The disabled entry comes first because the empty state set matches every state and would
    // otherwise win.
    setTextColor(context.buildColorStateListRes(disabledColorRes to intArrayOf(-android.R.attr.state_enabled),
            defaultColorRes to intArrayOf()))
}

/**
 * Will set the text provided and apply the text color
 * and auto size on the TextView
 */
fun TextView.setTextWithAutoTextSize(text: CharSequence, @StyleRes textAppearanceId: Int) {
    // Saved before the text appearance is applied, because applying it replaces the text colors;
    // they are restored after the text is set.
    val textColor = textColors
    // Reset auto text size
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
    // Auto text size will be reset by the text appearance
    TextViewCompat.setTextAppearance(this, textAppearanceId)
    setText(text)
    // Reset text color
    setTextColor(textColor)
    // Apply new auto text size
    post {
        // Posted so textSize reflects the applied appearance. That size becomes the maximum, and
        // text shrinks to a 1px minimum in 1px steps.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 1, textSize.toInt(), 1,
                TypedValue.COMPLEX_UNIT_PX)
    }
}
