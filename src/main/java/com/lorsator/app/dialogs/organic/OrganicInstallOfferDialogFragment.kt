/*
 * Shows a non-cancelable, full-screen offer dialog built from an OrganicInstallOfferContent stored
 * in the fragment arguments. That content is read back and passed as a Koin parameter to a
 * fragment-scoped view model, which supplies tracking, redemption and an asynchronously fetched
 * server URL. An activity-scoped MainViewModel records that the offer was shown. Image and
 * secondary-link URLs are both built from that server URL. Create the fragment through newInstance
 * so the arguments exist before the view model is first resolved.
 */
package com.lorsator.app.dialogs.organic

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorsator.app.MainViewModel
import com.lorsator.app.R
import com.lorsator.app.binding.BoundDialogFragment
import com.lorsator.app.databinding.DialogFragmentFullScreenTemplateBinding
import com.lorsator.app.dialogs.organic.models.OrganicInstallOfferContent
import com.lorsator.app.web.browser.ExternalWebActivity
import com.lorsator.presentation.ktx.legacy.android.view.loadUrl
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrganicInstallOfferDialogFragment : BoundDialogFragment<DialogFragmentFullScreenTemplateBinding>() {

    /**
     * The parameter lambda runs on first access of the view model; requireArguments throws without
     * arguments, and error("Missing data") throws when KEY_DATA holds no parcelable.
     */
    private val organicInstallOfferViewModel by viewModel<OrganicInstallOfferViewModel> {
        parametersOf(
            requireArguments().run {
                when {
                    // From API 33 the typed getParcelable overload is used; older versions fall
                    // back to the deprecated untyped one.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        getParcelable(KEY_DATA, OrganicInstallOfferContent::class.java)
                    else -> @Suppress("DEPRECATION") getParcelable<OrganicInstallOfferContent>(KEY_DATA)
                }
            } ?: error("Missing data")
        )
    }

    private val mainViewModel by activityViewModel<MainViewModel>()

    init {
        // Back presses and outside touches do not dismiss the dialog; only close() does.
        isCancelable = false
    }

    override fun getTheme(): Int = com.lorsator.ui.R.style.Theme_Lorsator_Dialog_FullScreen

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentFullScreenTemplateBinding =
            DialogFragmentFullScreenTemplateBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val content: OrganicInstallOfferContent = organicInstallOfferViewModel.organicInstallOfferContent

        // On a fresh creation, throws if the activity-scoped flag is already set; the flag is only
        // set at the end of this method, so a recreated dialog (saved state) finds it set.
        check(savedInstanceState != null || !mainViewModel.hasOrganicInstallOfferBeenShown)

        binding.dialogFragmentFullScreenButtonClose.setOnClickListener {
            organicInstallOfferViewModel.trackButtonCloseClick()
            close()
        }
        binding.dialogFragmentFullScreenTitle.text = content.title
        binding.dialogFragmentFullScreenImage.run {
            lifecycleScope.launch {
                // The block reruns every time the fragment reaches RESUMED, so the image is
                // reloaded after each resume; with no server URL the placeholder drawable is set
                // directly.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    organicInstallOfferViewModel.getServerUrl()?.let { serverUrl: String ->
                        loadUrl(
                            url = serverUrl.toUri().buildUpon()
                                .path(content.imagePath)
                                .toString(),
                            placeholderResourceId = R.drawable.ic_alert_modal,
                        )
                    } ?: setImageResource(R.drawable.ic_alert_modal)
                }
            }
        }
        binding.dialogFragmentFullScreenMessage1.text = content.description
        binding.dialogFragmentFullScreenMessage2.isVisible = false
        binding.dialogFragmentFullScreenButtonMain.run {
            setOnClickListener {
                organicInstallOfferViewModel.trackButtonMainClick()
                organicInstallOfferViewModel.redeemOffer()
                close()
            }
            text = content.buttonMain.text
        }
        binding.dialogFragmentFullScreenButtonSecondary.run {
            setOnClickListener {
                organicInstallOfferViewModel.trackButtonSecondaryClick()
                lifecycleScope.launch {
                    val webActivityIntent: Intent? = organicInstallOfferViewModel.getServerUrl()?.let { serverUrl: String ->
                        Intent(requireActivity(), ExternalWebActivity::class.java).apply {
                            data = (serverUrl + content.buttonSecondary.link).toUri()
                        }
                    }
                    webActivityIntent?.let { startActivity(it) }
                }
            }
            text = content.buttonSecondary.text
        }
        // Set only after all setup, so the check above passes on a fresh creation.
        mainViewModel.markOrganicInstallOfferAsShown()
    }

    private fun close() {
        // dialog is null before the dialog is shown, in which case nothing happens.
        dialog?.dismiss()
    }

    companion object {
        const val KEY_DATA = "data"

        /**
         * Keeping the content in the arguments lets it survive recreation and feed the view model
         * parameter lambda.
         */
        fun newInstance(content: OrganicInstallOfferContent) = OrganicInstallOfferDialogFragment().apply {
            arguments = bundleOf(KEY_DATA to content)
        }
    }
}
