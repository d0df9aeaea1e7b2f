/*
 * Shows a Snackbar on a Fragment's root view through the Context overload, and returns null when
 * the fragment has no view or context.
 */
package com.lorsator.presentation.ktx.legacy.android

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

fun Fragment.showMessage(
    message: CharSequence,
    duration: Int = Snackbar.LENGTH_LONG,
    action: CharSequence? = null,
    actionListener: View.OnClickListener? = null,
    onDismissed: () -> Unit = {},
    anchorView: View? = null,
): Snackbar? {
    // Before the view is created or after it is destroyed this is null, so no message is shown.
    val fragmentRootView = view

    // A fragment that is not attached has no context, which also gives null.
    return fragmentRootView?.let { context?.showMessage(fragmentRootView, message, duration, action, actionListener, onDismissed, anchorView) }
}
