package com.lorsator.presentation.ktx.legacy.android.view.material

import com.google.android.material.textfield.TextInputLayout

/**
 * sets or clears [message] depending on if it's empty
 */
fun TextInputLayout.showError(message: CharSequence?) {
    // A null or empty message turns the error state off before the text is assigned.
    isErrorEnabled = !message.isNullOrEmpty()
    error = message
}
