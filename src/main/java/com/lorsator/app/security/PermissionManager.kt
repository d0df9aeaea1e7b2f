/*
 * Checks and requests Android runtime permissions for a supplied Context and reports the result
 * through a listener. requestPermissions calls the listener at once if every permission is already
 * granted. Otherwise it runs a Dexter request and turns the report into either a grant or a list
 * of denied responses.
 */
package com.lorsator.app.security

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionManager(
    private val context: Context
) {

    companion object {
        const val CAMERA_PERMISSION = Manifest.permission.CAMERA
        val CALENDAR_PERMISSIONS = arrayOf(
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
        )
    }

    /**
     * Returns true only if every listed permission is granted. require throws on an empty list,
     * because all() is true for an empty list.
     */
    fun hasPermission(vararg permissions: String): Boolean {
        require(permissions.isNotEmpty())
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun requestPermissions(permissions: Array<String>, permissionListener: PermissionListener) {
        require(permissions.isNotEmpty())
        // Skips the system dialog when everything is already granted, and calls
        // onPermissionGranted synchronously.
        if (hasPermission(*permissions)) {
            permissionListener.onPermissionGranted()
        } else {
            Dexter.withContext(context).withPermissions(*permissions)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport?) {
                        // A null report counts as not granted.
                        if (multiplePermissionsReport?.areAllPermissionsGranted() == true) {
                            permissionListener.onPermissionGranted()
                        } else {
                            // If the report or its denied list is null, every requested permission
                            // is reported as denied but not permanently. For example, requesting
                            // both calendar permissions gives two responses with
                            // isPermanentlyDenied false.
                            permissionListener.onPermissionDenied(multiplePermissionsReport?.deniedPermissionResponses?.map {
                                DeniedPermissionResponse(it.permissionName, it.isPermanentlyDenied)
                            } ?: permissions.map { DeniedPermissionResponse(it, false) })
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>?, token: PermissionToken?
                    ) {
                        // Continues the request without showing any rationale to the user.
                        token?.continuePermissionRequest()
                    }
                }).check()
        }
    }

    interface PermissionListener {
        fun onPermissionGranted()
        fun onPermissionDenied(deniedPermissionsResponses: List<DeniedPermissionResponse>)
    }

    data class DeniedPermissionResponse(
        val permission: String, val isPermanentlyDenied: Boolean
    )
}
