/*
 * Lets the user pick a gallery image or take a photo, and returns the chosen image's Uri.
 * createIntent wraps a GetContent picker in a chooser. When possible, it also creates a temporary
 * JPEG and adds a camera intent that writes into it. That file sits in companion state, so
 * createIntent must run before parseResult, and all instances share one pending file. parseResult
 * keeps or deletes the file depending on which path the user took.
 */
package com.lorsator.app.utils.result.contracts

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class TakePhotoOrImage : ActivityResultContract<Unit, Uri?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        val galleryIntent = ActivityResultContracts.GetContent().createIntent(
            context,
            IMAGE_MIME_TYPE
        )
        val chooserIntent =
            Intent(Intent.ACTION_CHOOSER).putExtra(Intent.EXTRA_INTENT, galleryIntent)

        // getExternalFilesDir can return null. Then no temporary file is made, and the chooser
        // offers only the gallery picker.
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let {
            // The name is IMG_ plus a 14-digit yyyyMMddHHmmss timestamp. createTempFile then adds
            // random characters and the .jpg suffix.
            val requestFile =
                File.createTempFile(
                    "$FILE_PREFIX${
                        LocalDateTime.now().format(
                            DateTimeFormatter.ofPattern(
                                FILE_DATE_TIME_FORMAT
                            )
                        )
                    }",
                    FILE_EXTENSION,
                    it
                )

            file = requestFile

            // FileProvider supplies a content Uri for the file. The camera app can write into it
            // without getting direct file access.
            val temporaryFileUri = FileProvider.getUriForFile(context, "mx.lorsator.app", requestFile)
            val takePictureIntent =
                ActivityResultContracts.TakePicture().createIntent(context, temporaryFileUri)
            // The camera intent is added only if some activity resolves it. Otherwise
            // EXTRA_INITIAL_INTENTS gets an empty array.
            val intentToAdd = takePictureIntent.takeIf {
                it.resolveActivity(context.packageManager) != null
            }
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                if (intentToAdd != null) arrayOf(intentToAdd) else arrayOf()
            )
        }

        return chooserIntent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = when (resultCode) {
        // Data in the result means a gallery pick, so the unused temporary file is deleted. No
        // data means the camera wrote into the file, so its file Uri is returned, or null if no
        // file was created.
        Activity.RESULT_OK -> if (intent?.data != null) {
            file?.delete()
            intent.data
        } else {
            file?.let { Uri.fromFile(it) }
        }

        else -> {
            // Cancelled: the unused temporary file is deleted.
            file?.delete()
            null
        }
    }

    companion object {

        /**
         * Set in createIntent and read in parseResult. Kept here, so the instance registered after
         * the activity is recreated still finds the file the camera writes into.
         */
        private var file: File? = null

        const val FILE_DATE_TIME_FORMAT = "yyyyMMddHHmmss"

        const val FILE_EXTENSION = ".jpg"

        const val FILE_PREFIX = "IMG_"

        const val IMAGE_MIME_TYPE = "image/*"

        /**
         * [READ_MEDIA_IMAGES] only needed for Android API 33+.
         */
        fun getPermissionsToRequest(context: Context): Array<String> =
            listOf(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    READ_MEDIA_IMAGES
                } else {
                    READ_EXTERNAL_STORAGE
                }
            ).let {
                // CAMERA is placed first. For example, API 33 with a camera gives CAMERA then
                // READ_MEDIA_IMAGES, and without a camera gives READ_MEDIA_IMAGES alone.
                if (
                    context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                ) {
                    // Add [CAMERA] permission to devices with a camera.
                    listOf(CAMERA).plus(it)
                } else {
                    it
                }
            }.toTypedArray()
    }
}
