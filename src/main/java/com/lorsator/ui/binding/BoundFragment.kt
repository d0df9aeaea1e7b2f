/*
 * Gives fragments a view binding that exists only while their view does. onCreateView stores the
 * object built by the subclass's bind, and binding returns it. onDestroyView clears it, so any
 * later access throws instead of touching a stale view.
 */
package com.lorsator.ui.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Enables easy access to bound view object via [BoundFragment#binding] variable.
 */
abstract class BoundFragment<T : ViewBinding> : Fragment() {
    private var _binding: T? = null

    // This property is only valid between onCreateView and onDestroyView
    val binding: T
        get() {
            // Reads before onCreateView or after onDestroyView land here; the message names the
            // concrete subclass.
            return _binding ?: throw IllegalStateException(
                this::class.java.canonicalName + " Accessing view after being destroyed"
            )
        }

    abstract fun bind(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = bind(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding outlives the base class teardown, then released for
        // garbage collection.
        _binding = null
    }
}
