/*
 * Describes an event for AnalyticsProvider.send: a name, parameters that default to none, and an
 * optional revenue.
 */
package com.lorsator.app.analytics

data class AnalyticsEvent(
    val name: String,
    val params: List<Pair<String, Any>> = emptyList(),
    val revenue: AnalyticsRevenue? = null,
)
