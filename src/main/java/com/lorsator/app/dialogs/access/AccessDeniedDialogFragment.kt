/*
 * Shows a full-screen dialog that refuses access and cannot be cancelled. As soon as its view
 * exists, it has its view model move the web navigator. It then fills the shared full-screen
 * template with a title, a warning image, two messages and two buttons. The close button and the
 * main button both dismiss the dialog. The secondary button opens an email to the support address
 * through the host activity.
 */
package com.lorsator.app.dialogs.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorsator.app.R
import com.lorsator.app.binding.BoundDialogFragment
import com.lorsator.app.databinding.DialogFragmentFullScreenTemplateBinding
import com.lorsator.presentation.ktx.android.sendEmailTo
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccessDeniedDialogFragment : BoundDialogFragment<DialogFragmentFullScreenTemplateBinding>() {

    private val accessDeniedDialogViewModel: AccessDeniedViewModel by viewModel()

    init {
        // Back presses and outside taps do not dismiss the dialog, so only close() from the
        // buttons removes it.
        isCancelable = false
    }

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentFullScreenTemplateBinding {
        return DialogFragmentFullScreenTemplateBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every onViewCreated, so a recreated view navigates again while the dialog
        // is still shown.
        accessDeniedDialogViewModel.redirectToHome()

        binding.apply {
            dialogFragmentFullScreenButtonClose.setOnClickListener {
                close()
            }

            dialogFragmentFullScreenTitle.setText(R.string.access_rules_title)

            dialogFragmentFullScreenImage.apply {
                contentDescription = getString(R.string.global_warning)
                setImageResource(R.drawable.ic_alert_modal)
            }

            dialogFragmentFullScreenMessage1.setText(R.string.access_rules_message_1)

            dialogFragmentFullScreenMessage2.setText(R.string.access_rules_message_2)

            dialogFragmentFullScreenButtonMain.apply {
                setOnClickListener { close() }
                setText(R.string.access_rules_button_ok)
            }

            dialogFragmentFullScreenButtonSecondary.apply {
                // If the fragment is no longer attached, activity is null and the tap does
                // nothing.
                setOnClickListener { activity?.sendEmailTo(SUPPORT_EMAIL_ADDRESS) }
                setText(R.string.access_rules_button_contact_support)
            }
        }
    }

    override fun getTheme(): Int {
        return com.lorsator.ui.R.style.Theme_Lorsator_Dialog_FullScreen
    }

    private fun close() {
        // This does nothing when there is no dialog, for example if the fragment is not shown as a
        // dialog.
        dialog?.dismiss()
    }

    companion object {

        const val SUPPORT_EMAIL_ADDRESS = "service@support.example"

        fun newInstance() = AccessDeniedDialogFragment()
    }
}
