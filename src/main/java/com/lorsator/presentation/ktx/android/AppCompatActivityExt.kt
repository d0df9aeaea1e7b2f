/*
 * Shows a DialogFragment from an activity, tagged with its class's canonical name, so a second
 * dialog of the same class is not added while one is present; failures are logged, not thrown.
 */
package com.lorsator.presentation.ktx.android

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import timber.log.Timber

fun AppCompatActivity.navigate(
    fragment: DialogFragment
) {
    val dialogCategory = fragment::class.java.canonicalName
    runCatching {
        if (supportFragmentManager.findFragmentByTag(dialogCategory) == null) {
            supportFragmentManager.beginTransaction().apply {
                add(fragment, dialogCategory)
                commit()
            }
        } else {
            Timber.w("Dialog $dialogCategory has tried to show multiple times")
        }
    }.onFailure {
        Timber.e(it, "Error showing dialog: $dialogCategory")
    }
}
