package com.lorsator.ui.binding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Enables easy access to bound view object via [BoundActivity#binding] variable.
 */
abstract class BoundActivity<T : ViewBinding> : AppCompatActivity() {
    val binding: T by lazy { bind() }

    abstract fun bind(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind()
        // Reading binding runs bind() once through lazy; every later read returns that same
        // instance.
        setContentView(binding.root)
    }
}
