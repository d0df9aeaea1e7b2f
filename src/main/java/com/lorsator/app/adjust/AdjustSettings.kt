/*
 * Adjust app credentials and event tokens. Deposit tokens are ordered so that index n-1 belongs to
 * the n-th deposit, which means only deposit counts one to five can be tracked.
 */
package com.lorsator.app.adjust

object AdjustSettings {
    // AdJust Configuration
    val ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN"
    val ADJUST_SECRET_ID = 1L
    val ADJUST_SECRET_INFO1 = 0L
    val ADJUST_SECRET_INFO2 = 0L
    val ADJUST_SECRET_INFO3 = 0L
    val ADJUST_SECRET_INFO4 = 0L

    // AdJust Event Tokens
    val ADJUST_EVENT_DEPOSITS = listOf("lhr94u", "szt1dn", "a7rbvc", "qls69n", "g3kojg")
    val ADJUST_EVENT_LOGIN = "vs9je1"
    val ADJUST_EVENT_REGISTRATION = "ygs9l0"
}
