/*
 * Classifies an event name by lowercasing it once and comparing it against fixed names. The result
 * is a set of boolean flags that are all computed in init and never change. Most flags test exact
 * equality, and the deposit flag matches a regular expression instead. Equality and hashing use
 * only the lowercased name, because every flag is derived from it. So "EVENT_LOGIN" and
 * "event_login" give equal types.
 */
package com.lorsator.app.web.models

import java.util.Locale
import java.util.regex.Pattern

class LorsatorWebEventType(originalEvent: String) {

    private val event: String

    val isLogin: Boolean
    val isLoginAttempt: Boolean
    val isOpenLogin: Boolean
    val isRegistration: Boolean
    val isUpdateInfo: Boolean
    val isRemoveSplashScreen: Boolean
    val isDeposit: Boolean
    val isEventPurchase: Boolean
    val isEventGameWin: Boolean
    val isEventScratchCardWin: Boolean

    init {
        // A blank name throws IllegalArgumentException.
        require(originalEvent.isNotBlank())

        // A fixed locale keeps the lowercasing the same on every device, so comparisons do not
        // change with the device's language settings.
        event = originalEvent.toLowerCase(Locale.ENGLISH)

        // Here all the events that are being tracked.
        isLogin = event == EVENT_LOGIN
        isLoginAttempt = event == EVENT_LOGIN_ATTEMPT
        isOpenLogin = event == EVENT_OPEN_LOGIN
        isRegistration = event == EVENT_REGISTRATION
        isUpdateInfo = event == EVENT_UPDATE_INFO
        isRemoveSplashScreen = event == EVENT_REMOVE_SPLASH_SCREEN

        // Matches e.g. event_mobile_fc-time-deposit
        isDeposit = EVENT_DEPOSIT_PATTERN.matcher(event).matches()

        isEventPurchase = event == EVENT_PURCHASE
        isEventGameWin = event == EVENT_GAME_WIN
        isEventScratchCardWin = event == EVENT_SC_WIN
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LorsatorWebEventType

        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        return event.hashCode()
    }

    companion object {

        const val EVENT_LOGIN = "event_login"
        const val EVENT_LOGIN_ATTEMPT = "event_login_attempt"
        const val EVENT_INVITE_FRIENDS = "event_invite_friends"
        const val EVENT_OPEN_LOGIN = "event_open_login"
        const val EVENT_REGISTRATION = "event_registration"
        const val EVENT_UPDATE_INFO = "update_info"
        const val EVENT_REMOVE_SPLASH_SCREEN = "remove_splash_screen"
        const val EVENT_PURCHASE = "event_purchase"
        const val EVENT_GAME_WIN = "event_game_win"
        const val EVENT_SC_WIN = "event_sc_win"

        /**
         * matches() must cover the whole string and ".+" needs at least one character. So
         * "event_-time-deposit" does not match, while "event_x-time-deposit" does.
         */
        val EVENT_DEPOSIT_PATTERN: Pattern = Pattern.compile("event_.+-time-deposit")
    }
}
