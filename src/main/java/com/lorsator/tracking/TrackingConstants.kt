/*
 * Fallback values for the tracking domain, URL, player id, session id and referrer.
 */
package com.lorsator.tracking

object TrackingConstants {
    const val DEFAULT_DOMAIN = ""
    const val DEFAULT_URL = ""
    const val DEFAULT_PLAYER_ID = "0"
    const val DEFAULT_SESSION_ID = "0"
    const val DEFAULT_REFERRER = ""
}
