/*
 * Gives dialog fragments a view binding that exists only while their view does. onCreateView
 * stores the object returned by the subclass's bind, binding hands it out, and onDestroyView
 * clears it so the dead view is not kept.
 */
package com.lorsator.ui.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Enables easy access to bound view object via [BoundDialogFragment#binding] variable.
 */
abstract class BoundDialogFragment<T : ViewBinding> : AppCompatDialogFragment() {
    private var _binding: T? = null

    // This property is only valid between onCreateView and onDestroyView
    val binding: T
        get() {
            // Any read before onCreateView or after onDestroyView fails here, with the concrete
            // class name in the message.
            return _binding ?: throw IllegalStateException(
                this::class.java.canonicalName + " Accessing view after being destroyed"
            )
        }

    abstract fun bind(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = bind(inflater, container)
        // Cannot throw, since _binding was set on the line above.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference here lets the destroyed view hierarchy be garbage collected while
        // the fragment lives on.
        _binding = null
    }
}
