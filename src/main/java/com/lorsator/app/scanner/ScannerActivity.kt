/*
 * Activity that finishes itself as soon as creation completes, so opening it shows no screen.
 */
package com.lorsator.app.scanner

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

internal class ScannerActivity : AppCompatActivity() {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        finish()
    }
}
