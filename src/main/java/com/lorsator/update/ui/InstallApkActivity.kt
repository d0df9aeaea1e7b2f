/*
 * A pass-through activity: started with a file URI as its data, it asks the system to view that
 * file as an APK and finishes at once, showing nothing itself.
 */
package com.lorsator.update.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity

/**
 * Hands the downloaded APK to the system installer, then finishes.
 */
class InstallApkActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without data nothing is started, but the activity still finishes.
        intent.data?.let { fileUri ->
            startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(fileUri, APK_MIME_TYPE)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
            )
        }
        finish()
    }

    companion object {
        private const val APK_MIME_TYPE = "application/vnd.android.package-archive"

        /**
         * Puts the URI where onCreate reads it back through intent.data.
         */
        fun createIntent(context: Context, fileUri: Uri): Intent =
            Intent(context, InstallApkActivity::class.java).setData(fileUri)
    }
}
