/*
 * Asks the user whether to turn on biometric authentication in a dialog that cannot be cancelled.
 * Its three buttons map to enableBiometric, skipBiometric and disableBiometric on the
 * activity-scoped AuthenticationViewModel. Each button dismisses the dialog before calling the
 * view model.
 */
package com.lorsator.app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lorsator.app.R
import com.lorsator.app.authentication.AuthenticationViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EnableBiometricAuthenticationDialogFragment: AppCompatDialogFragment() {

    companion object {

        fun newInstance(): EnableBiometricAuthenticationDialogFragment {
            return EnableBiometricAuthenticationDialogFragment()
        }
    }
    private val authenticationViewModel: AuthenticationViewModel by activityViewModel()

    init {
        // Not cancelable, so the user must choose: the back button or an outside touch cannot
        // close it without one of the view model calls.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.biometric_enable_dialog_title)
            .setMessage(R.string.biometric_enable_dialog_description)
            .setNeutralButton(R.string.biometric_enable_dialog_permanent_disable_title) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The neutral button is the permanent opt-out, separate from the negative "not
                // now" button below.
                authenticationViewModel.disableBiometric()
            }
            .setPositiveButton(R.string.biometric_enable_dialog_allow_title) { dialogInterface, _ ->
                dialogInterface.dismiss()
                authenticationViewModel.enableBiometric()
            }
            .setNegativeButton(R.string.biometric_enable_dialog_not_now_title) { dialogInterface, _ ->
                dialogInterface.dismiss()
                authenticationViewModel.skipBiometric()
            }
            .create()
    }
}
