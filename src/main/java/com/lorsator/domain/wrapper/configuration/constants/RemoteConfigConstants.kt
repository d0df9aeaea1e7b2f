/*
 * Groups the key strings of remote-config entries in one object; a lookup matches the string
 * value, not the constant name, so editing a value changes which entry it addresses.
 */
package com.lorsator.domain.wrapper.configuration.constants

object RemoteConfigConstants {
    const val TRACKING_SERVICE_URL = "trackingServiceUrl"
    const val IS_DEVELOPMENT_FEATURE_ENABLED = "isDevelopmentFeatureEnabled"
    const val ORGANIC_INSTALL_OFFER_CONTENT = "organicInstallOfferContent"
    const val ORGANIC_INSTALL_OFFER_ENABLED = "organicInstallOfferEnabled"
    const val EXPERIMENT_DRAW_REMINDER_CONTENT = "experiment_drawReminderContent"
    const val EXPERIMENT_DRAW_REMINDER_ENABLED = "experiment_drawReminderEnabled"
    const val TICKET_SCANNER_RESULTS_POD_TYPE = "ticketScanner_podType"
    const val CONFIGURATION_MARKET = "market"
}
