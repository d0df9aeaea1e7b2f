package com.lorsator.presentation.ktx.android

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

/***
 * This class is used to signalize [NavController.navigateSafely] functions that this actionId is
 * not a valid navigation action but rather means popping backstack
 */
object GoBackNavDirections : NavDirections {
    /**
     * Generated resource ids are never 0, so 0 is free to mean go back.
     */
    override val actionId = 0
    override val arguments = bundleOf()
}
