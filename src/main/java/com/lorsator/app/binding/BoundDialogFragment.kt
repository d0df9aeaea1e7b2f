/*
 * Base dialog fragment that keeps a subclass-inflated view binding only between onCreateView and
 * onDestroyView. Views are reached through binding, which throws IllegalStateException outside
 * that window.
 */
package com.lorsator.app.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding

abstract class BoundDialogFragment<T : ViewBinding> : AppCompatDialogFragment() {

    private var _binding: T? = null

    /**
     * [IllegalStateException] is thrown when accessing view after onDestroyView is called.
     */
    val binding: T get() = _binding ?: error("${javaClass.canonicalName} Accessing view after being destroyed")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bind(inflater, container)
        return binding.root
    }

    abstract fun bind(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be collected while the dialog
        // fragment instance lives on.
        _binding = null
    }
}
