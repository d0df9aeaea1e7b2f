/*
 * Adapts WebView's browser callbacks to the host app in three ways. Popup creation and closing go
 * to optional callbacks. A page's file chooser opens the TakePhotoOrImage contract from the
 * ActivityResultRegistry. WebRTC microphone and camera requests are turned into Android runtime
 * permissions. Both the file chooser and the WebRTC requests go through PermissionManager, which
 * either lets the action go ahead or sends an empty or denied answer back to WebView.
 */
package com.lorsator.app.web.webview

import android.Manifest
import android.net.Uri
import android.os.Message
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultRegistry
import com.lorsator.app.security.PermissionManager
import com.lorsator.app.security.PermissionManager.DeniedPermissionResponse
import com.lorsator.app.security.PermissionManager.PermissionListener
import com.lorsator.app.utils.result.contracts.TakePhotoOrImage
import timber.log.Timber

class LorsatorWebChromeClient(
    private val registry: ActivityResultRegistry,
    private val permissionManager: PermissionManager,
    private val onCreateWindow: ((Message) -> Unit)? = null,
    private val onCloseWindow: (() -> Unit)? = null
) : WebChromeClient() {

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        val webViewTransport = resultMsg?.obj as? WebView.WebViewTransport

        // Returning true tells WebView the host will supply the new window through resultMsg. When
        // the message, its transport or the callback is missing, false cancels the popup.
        return if (resultMsg != null && webViewTransport != null && onCreateWindow != null) {
            onCreateWindow.invoke(resultMsg)
            true
        } else {
            false
        }
    }

    override fun onCloseWindow(window: WebView?) {
        onCloseWindow?.invoke()
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // With no WebView context, false leaves filePathCallback unused and the chooser is not
        // taken over.
        val context = webView?.context ?: return false

        // Every chooser request registers under the same fixed key. The result reaches onCallback
        // together with this request's filePathCallback.
        val launcher = registry.register(
            REGISTER_KEY_PHOTO_OR_IMAGE,
            TakePhotoOrImage()
        ) { uri -> onCallback(filePathCallback, uri) }

        val permissions = TakePhotoOrImage.getPermissionsToRequest(context)

        if (permissionManager.hasPermission(*permissions)) {
            launcher.launch(Unit)
        } else {
            permissionManager.requestPermissions(permissions, object : PermissionListener {
                override fun onPermissionGranted() {
                    launcher.launch(Unit)
                }

                override fun onPermissionDenied(deniedPermissionsResponses: List<DeniedPermissionResponse>) {
                    // A denied permission still completes the page's chooser, with a null result,
                    // so the page does not wait for a file.
                    onCallback(filePathCallback, null)
                }
            })
        }

        // True tells WebView that this client now owns filePathCallback and will answer it.
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest?) {

        if (request == null) {
            Timber.w("$LOG_TAG - onPermissionRequest - request is null")

            return
        }

        val resources = request.resources

        // For example, a request for audio and video maps to [[MODIFY_AUDIO_SETTINGS,
        // RECORD_AUDIO], [CAMERA]]. That flattens to three permissions, and both resources end up
        // in grantableResources.
        val permissionByResourceRequested: List<List<String>> = resources.mapNotNull {
            when (it) {
                // WebRTC microphone request
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                    listOf(Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO)
                }

                // WebRTC camera request
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    listOf(Manifest.permission.CAMERA)
                }

                else -> null
            }
        }

        // Resources other than audio and video capture are left out, so granting never covers
        // them.
        val grantableResources = resources.filter {
            it == PermissionRequest.RESOURCE_AUDIO_CAPTURE || it == PermissionRequest.RESOURCE_VIDEO_CAPTURE
        }.toTypedArray()

        val devicePermissionsRequested = permissionByResourceRequested.flatten()

        if (devicePermissionsRequested.isEmpty()) {
            Timber.w("$LOG_TAG - onPermissionRequest - Asking for a permission that we don't know how to request it.Resources ${request.resources}")

            // No device permission to ask for, so the requested resources are not granted
            request.deny()

            return
        }

        // When the permissions are granted, only the audio and video subset is granted to the
        // page. When any permission is denied, the whole request is denied.
        permissionManager.requestPermissions(
            devicePermissionsRequested.toTypedArray(),
            object : PermissionListener {
                override fun onPermissionGranted() {
                    request.grant(grantableResources)
                }

                override fun onPermissionDenied(deniedPermissionsResponses: List<DeniedPermissionResponse>) {
                    request.deny()
                }
            }
        )
    }

    private fun onCallback(filePathCallback: ValueCallback<Array<Uri>>?, uri: Uri?) {
        try {
            // A null uri is sent as a null array, which completes the chooser with no file.
            // Anything thrown by onReceiveValue is logged instead of being passed on.
            filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        } catch (crashAvoided: Throwable) {
            Timber.w(crashAvoided, "$LOG_TAG - Avoided Chrome Client crash on Callback")
        }
    }

    companion object {
        const val LOG_TAG = "LorsatorWebChromeClient"
        /**
         * Resolves to "LorsatorWebChromeClient_TakePhotoOrImage".
         */
        const val REGISTER_KEY_PHOTO_OR_IMAGE = "${LOG_TAG}_TakePhotoOrImage"
    }
}
