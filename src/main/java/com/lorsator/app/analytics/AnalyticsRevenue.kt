/*
 * Pairs a revenue amount with its currency code, attached to an AnalyticsEvent.
 */
package com.lorsator.app.analytics

data class AnalyticsRevenue(
    val amount: Double,
    val currencyCode: String,
)
