/*
 * Shows a Snackbar in an Activity by finding its content root view and passing it to the Context
 * overload, with no anchor view.
 */
package com.lorsator.presentation.ktx.legacy.android

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

fun Activity.showMessage(
    message: CharSequence,
    duration: Int = Snackbar.LENGTH_LONG,
    action: CharSequence? = null,
    actionListener: View.OnClickListener? = null,
    onDismissed: () -> Unit = {},
): Snackbar {
    // The framework's content container gives the Snackbar a parent inside this activity's layout.
    val activityRootView = findViewById<View>(android.R.id.content)

    return showMessage(activityRootView, message, duration, action, actionListener, onDismissed)
}
