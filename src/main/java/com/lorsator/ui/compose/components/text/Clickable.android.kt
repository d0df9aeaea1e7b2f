package com.lorsator.ui.compose.components.text

import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView

/**
 * Platform tap timeout in milliseconds, used as the press indication delay.
 */
actual val TapIndicationDelay: Long = ViewConfiguration.getTapTimeout().toLong()

@Composable
internal actual fun isComposeRootInScrollableContainer(): () -> Boolean {
    // The view is captured during composition, but the parent walk runs only when the returned
    // lambda is called, so it sees the hierarchy as it is then.
    val currentView = LocalView.current
    return { isInScrollableViewGroup(currentView) }
}

// Walks up the view hierarchy looking for a parent that delays child pressed state (i.e. scrolls).
private fun isInScrollableViewGroup(view: View): Boolean {
    var parent = view.parent
    // Stops at the first parent that is not a ViewGroup, such as the view root, and returns false.
    while (parent != null && parent is ViewGroup) {
        if (parent.shouldDelayChildPressedState()) {
            return true
        }
        parent = parent.parent
    }
    return false
}
