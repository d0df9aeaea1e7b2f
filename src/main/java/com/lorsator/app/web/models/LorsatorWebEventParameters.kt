package com.lorsator.app.web.models

/**
 * Parameters that we are expecting to find inside an event and its
 * used on the [LorsatorWebEvent.LORSATOR_TRACKING_SCHEME] scheme
 */
object LorsatorWebEventParameters {

    /**
     * All keys are lowercase because LorsatorWebEvent lowercases query keys before lookup.
     */
    const val PLAYER_ID = "playerid"
    const val CURRENCY = "currency"
    const val COUNTRY = "country"

    // query param is mail, but its used as an username :(
    const val USERNAME = "mail"
    const val PASSWORD = "pass"

    const val LOGIN_METHOD = "method"
    const val AMOUNT = "amount"
    const val DEPOSIT_COUNT = "numberoftimes"
}
