package com.lorsator.app.models.deeplink

/**
 * Sealed, so a when over link sources must cover every case.
 */
sealed class DeepLinkType {
    /**
     * constant for deeplinks opened from an https link
     */
    object HttpsLink : DeepLinkType()

    /** constant for deeplinks coming from an Adjust URL */
    object AdjustDeepLink : DeepLinkType()

    /**
     * constant for deeplinks which have path information decoded from the data provided from [PribeLix] deeplink
     * intent
     */
    data class PribeLix(
        val isAdjustTracker: Boolean,
        val interstitial: String?
    ) : DeepLinkType()

    data class CalendarEvent(val lotteryID: String) : DeepLinkType()

    /**
     * The tracking action is optional and defaults to null.
     */
    data class TipEngineDeepLink(val trackingEventAction: String? = null) : DeepLinkType()
}
