/*
 * Back-press callback that starts disabled and, once added as a lifecycle observer, handles back
 * only while the owner is resumed.
 */
package com.lorsator.app.core.navigation

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class OnBackPressedCallbackObserver : OnBackPressedCallback(false), DefaultLifecycleObserver {

	override fun onResume(owner: LifecycleOwner) {
		super.onResume(owner)
		isEnabled = true
	}

	override fun onPause(owner: LifecycleOwner) {
		super.onPause(owner)
		isEnabled = false
	}
}
