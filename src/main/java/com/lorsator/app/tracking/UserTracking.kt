/*
 * Builds analytics events for registration, organic install and deposits, and holds the shared
 * names for user-tracking properties.
 */
package com.lorsator.app.tracking

import com.lorsator.app.analytics.AnalyticsEvent
import com.lorsator.app.analytics.AnalyticsRevenue

const val USER_TRACKING_NAME_REGISTRATION: String = "registration"
const val USER_TRACKING_NAME_ORGANIC_INSTALL: String = "installationSource_Organic"

const val EVENT_PREFIX: String = "event_"

const val USER_TRACKING_PROPERTY_COUNTRY: String = "registration_country"
const val USER_TRACKING_PROPERTY_CUSTOM_FIRST_OPEN_TIME: String = "custom_first_open_time"

fun buildAnalyticsEventOnRegistration(): AnalyticsEvent =
  AnalyticsEvent(USER_TRACKING_NAME_REGISTRATION)

fun buildAnalyticsEventOnOrganicInstall(): AnalyticsEvent =
  AnalyticsEvent(USER_TRACKING_NAME_ORGANIC_INSTALL)

// Only events carrying the prefix are reported; the prefix is dropped and dashes become underscores.
fun buildAnalyticsEventDeposit(
  event: String,
  amount: Double,
  currencyCode: String
): AnalyticsEvent? = event.lowercase()
  .takeIf { it.startsWith(EVENT_PREFIX) }
  ?.let {
    // Lowercasing runs before the prefix check, so "EVENT_First-Deposit" becomes
    // "event_first-deposit", passes, and yields the name "first_deposit"; any other input returns
    // null.
    AnalyticsEvent(
      name = it.removePrefix(EVENT_PREFIX).replace("-", "_"),
      revenue = AnalyticsRevenue(amount = amount, currencyCode = currencyCode)
    )
  }
