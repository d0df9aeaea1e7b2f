/*
 * Shows and hides views with a Material fade run on their parent layout, and hides the soft
 * keyboard. fadeIn and fadeOut skip views already in the target state; fade does nothing when the
 * parent is not a ViewGroup.
 */
package com.lorsator.presentation.ktx.legacy.android.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.transition.TransitionManager
import com.google.android.material.transition.MaterialFade

const val DEFAULT_TIME_FADE_IN = 100L

const val DEFAULT_TIME_FADE_OUT = 66L

fun View.fadeIn(duration: Long = DEFAULT_TIME_FADE_IN) {
    if (visibility != View.VISIBLE) {
        fade(View.VISIBLE, duration)
    }
}

fun View.fadeOut(duration: Long = DEFAULT_TIME_FADE_OUT) {
    if (visibility == View.VISIBLE) {
        fade(View.GONE, duration)
    }
}

private fun View.fade(visibility: Int, duration: Long) {
    (parent as? ViewGroup)?.run {
        TransitionManager.beginDelayedTransition(this, MaterialFade().apply {
            setDuration(duration)
        })
        // Set after beginDelayedTransition, which captures the current scene and animates this
        // change on the next layout.
        this@fade.visibility = visibility
    }
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}
