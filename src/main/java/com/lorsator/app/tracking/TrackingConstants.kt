package com.lorsator.app.tracking

/**
 * Tracking property names; changing a value changes the key that gets sent.
 */
object TrackingConstants {

    /**
     * The lottery_id property
     */
    const val LOTTERY_ID = "lottery_id"
}
