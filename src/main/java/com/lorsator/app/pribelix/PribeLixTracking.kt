/*
 * Action names sent as event types when an interstitial is clicked or closed.
 */
package com.lorsator.app.pribelix

const val OTHER_LEVELS_ACTION_CLICK = "Click"
const val OTHER_LEVELS_ACTION_CLOSE = "Close"
