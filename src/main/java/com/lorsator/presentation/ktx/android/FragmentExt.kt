/*
 * Fragment navigation helpers: popBackStackSafely finishes the host activity when the nav back
 * stack has nothing to pop, and openAppSettings opens the system details screen for a package.
 */
package com.lorsator.presentation.ktx.android

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

fun Fragment.popBackStackSafely() {
    if (!findNavController().popBackStack()) activity?.finish()
}

fun Fragment.openAppSettings(applicationId: String) {
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.parse("package:$applicationId")
    }
    startActivity(intent)
}
