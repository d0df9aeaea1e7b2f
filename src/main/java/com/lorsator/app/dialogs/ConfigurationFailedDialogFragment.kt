/*
 * Shows an alert after the configuration fetch fails. It offers a retry that calls
 * fetchConfiguration on the activity-scoped MainViewModel, or a close that finishes the activity
 * and removes its task.
 */
package com.lorsator.app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lorsator.app.MainViewModel
import com.lorsator.app.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ConfigurationFailedDialogFragment : AppCompatDialogFragment() {

    companion object {
        fun newInstance(): ConfigurationFailedDialogFragment {
            return ConfigurationFailedDialogFragment()
        }
    }

    init {
        // With cancel turned off, the back button and outside touches cannot dismiss the dialog,
        // so the user must press one of the two buttons.
        isCancelable = false
    }

    private val mainViewModel: MainViewModel by activityViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireActivity())
            .setMessage(R.string.app_locale_configuration_fail_fetch_message)
            .setPositiveButton(R.string.load_failed_reload) { dialogInterface, _ ->
                dialogInterface.dismiss()
                mainViewModel.fetchConfiguration()
            }
            .setNegativeButton(R.string.global_close) { dialogInterface, _ ->
                dialogInterface.dismiss()
                activity?.finishAndRemoveTask()
            }
            .create()
    }
}
