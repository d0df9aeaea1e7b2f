/*
 * Callback for showing an interstitial for a placement string.
 */
package com.lorsator.app.pribelix

interface PribeLixListener {
    fun onDisplayInterstitial(placementString: String)
}
