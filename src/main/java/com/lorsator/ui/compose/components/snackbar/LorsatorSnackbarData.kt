/*
 * Holds one snackbar's message, duration and optional action label, along with the callbacks to
 * run on action or dismissal. Equality and hashing compare the duration, message and label, but
 * for the action callback only whether it is present, so two entries with the same text and
 * different lambdas are equal.
 */
package com.lorsator.ui.compose.components.snackbar

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration

class LorsatorSnackbarData(
    override val message: String,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val actionLabel: String? = null,
    val onActionClicked: (() -> Unit)? = null,
    val onDismiss: () -> Unit = {}
) : SnackbarData {

    init {
        // The label and the action callback must both be set or both be null; otherwise
        // construction throws IllegalArgumentException.
        require((actionLabel == null) == (onActionClicked == null))
    }

    override fun performAction() = onActionClicked?.invoke() ?: Unit

    override fun dismiss() = onDismiss()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LorsatorSnackbarData

        if (duration != other.duration) return false
        if (message != other.message) return false
        if (actionLabel != other.actionLabel) return false
        // Lambdas are compared only by presence, never by identity, and onDismiss is not compared
        // at all.
        if (onActionClicked != null) {
            if (other.onActionClicked == null) return false
        } else if (other.onActionClicked != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = duration.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (actionLabel?.hashCode() ?: 0)
        // Callbacks count only by presence, as in equals.
        result = 31 * result + (if (onActionClicked != null) 1 else 0)
        return result
    }
}
