/*
 * Wraps NavController navigation so that the GoBackNavDirections sentinel pops the back stack, and
 * any navigation exception is logged with Timber instead of crashing.
 */
package com.lorsator.presentation.ktx.android

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import timber.log.Timber

fun NavController.navigateSafely(navDirections: NavDirections, navOptions: NavOptions? = null) {
    kotlin.runCatching {
        if (navDirections is GoBackNavDirections) popBackStack() else navigate(navDirections, navOptions)
    }.onFailure { Timber.e(it) }
}

fun NavController.navigateSafely(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null
) {
    kotlin.runCatching {
        // GoBackNavDirections.actionId is 0, so a resId of 0 pops the back stack instead of
        // navigating.
        if (resId == GoBackNavDirections.actionId) popBackStack()
        else navigate(resId, args, navOptions)
    }.onFailure { Timber.e(it) }
}
