/*
 * Reports a failed web load in a dialog. Its reload button notifies an optional listener set by
 * the host, and its close button finishes the activity and removes its task.
 */
package com.lorsator.app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lorsator.app.R

class WebLoadFailedFragment : AppCompatDialogFragment() {

    companion object {
        fun newInstance(): WebLoadFailedFragment {
            return WebLoadFailedFragment()
        }
    }

    /**
     * A plain property, so a recreated fragment starts with null here; with null, reload only
     * dismisses the dialog.
     */
    var onReloadClickListener: OnReloadClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireActivity())
            .setMessage(R.string.load_failed_content)
            .setPositiveButton(R.string.load_failed_reload) { dialogInterface, _ ->
                onReloadClickListener?.onReload()
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.global_close) { _, _ ->
                activity?.finishAndRemoveTask()
            }
            .create()
    }

    interface OnReloadClickListener {

        fun onReload()
    }
}
