package com.lorsator.update.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings

object NewAvailableUpdateHelper {
    /** The system screen where the user allows this app to install apps. */
    fun getUnknownSourcesIntent(appId: String): Intent =
        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$appId"))
}
