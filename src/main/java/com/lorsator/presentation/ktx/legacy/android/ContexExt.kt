/*
 * Builds a Snackbar on the given view, adds an optional action and anchor, shows it and returns it
 * so the caller can dismiss or change it later.
 */
package com.lorsator.presentation.ktx.legacy.android

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

fun Context.showMessage(
    view: View,
    message: CharSequence,
    duration: Int = Snackbar.LENGTH_LONG,
    action: CharSequence? = null,
    actionListener: View.OnClickListener? = null,
    onDismissed: () -> Unit = {},
    anchorView: View? = null,
): Snackbar {
    val snackbar = Snackbar
        .make(view, message, duration)
        .addCallback(object : Snackbar.Callback() {
            // Runs for every dismissal, whether by timeout, swipe, action tap or another Snackbar
            // replacing this one.
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                onDismissed()
            }
        })

    // The action button is added only when both the label and the listener are given; if either is
    // missing, the message is shown without it.
    if (action != null && actionListener != null) {
        snackbar.setAction(action, actionListener)
    }

    if (anchorView != null) {
        snackbar.anchorView = anchorView
    }

    snackbar.show()

    return snackbar
}
