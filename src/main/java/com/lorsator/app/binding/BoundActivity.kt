/*
 * Base activity whose view binding is created lazily by the subclass's bind on first access.
 * onCreate then sets that binding's root as the content view.
 */
package com.lorsator.app.binding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BoundActivity<T : ViewBinding> : AppCompatActivity() {

    /* Created on first access. */
    val binding: T by lazy {
        bind()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        setContentView(binding.root)
    }

    abstract fun bind(): T
}
