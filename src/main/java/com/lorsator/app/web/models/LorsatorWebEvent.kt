/*
 * Turns a custom-scheme URL into an event: the URI host becomes the event name, a
 * LorsatorWebEventType classifies that name, and the query string becomes a key-to-value map.
 * Callers can only build one through from(), which first checks the scheme and that the host is
 * not blank, and returns null otherwise. The private constructor relies on that check. Two events
 * are equal when their name, type and parameter map all match.
 */
package com.lorsator.app.web.models

import android.net.Uri
import com.lorsator.domain.core.ext.isNotBlank
import java.util.Locale

class LorsatorWebEvent private constructor(url: String) {

    val event: String
    val type: LorsatorWebEventType
    val params: Map<String, String?>

    init {
        val uri = Uri.parse(url)

        // The !! depends on from() having already passed uri.host through isNotBlank.
        event = uri.host!!
        type = LorsatorWebEventType(event)

        val queryParams = mutableMapOf<String, String?>()

        // For example, the query "a=1&b" gives {a: "1", b: null}. With no query, the map stays
        // empty.
        uri.query?.split(DELIMITER_QUERY_PARAMS)?.forEach {

            val keyValueArray = it.split(DELIMITER_QUERY_PARAM_VALUE)

            // Keys are lowercased so they match the lowercase constants in
            // LorsatorWebEventParameters. A repeated key keeps the last value.
            val key = keyValueArray.first().toLowerCase(Locale.ROOT)

            // Only an exact key=value pair keeps its value. "k=a=b" splits into three parts and is
            // stored as k to null.
            if (keyValueArray.size == 2) {
                val value = keyValueArray.last()
                queryParams[key] = value
            } else {
                queryParams[key] = null
            }
        }

        params = queryParams
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LorsatorWebEvent

        if (event != other.event) return false
        if (type != other.type) return false
        // Map equality ignores order, so "a=1&b=2" and "b=2&a=1" give equal events.
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    companion object {
        const val LORSATOR_TRACKING_SCHEME = "lottolandtracking"

        const val DELIMITER_QUERY_PARAMS = "&"
        const val DELIMITER_QUERY_PARAM_VALUE = "="

        // Login method value sent for a normal login
        const val PARAMETER_NORMAL_LOGIN_VALUE = "NORMAL"

        /**
         * Returns null for any other scheme, for a blank host, or when parsing throws.
         */
        fun from(url: String): LorsatorWebEvent? {
            return if (isLorsatorWebEvent(url)) {
                LorsatorWebEvent(url = url)
            } else {
                null
            }
        }

        private fun isLorsatorWebEvent(url: String): Boolean {
            return try {
                val uri = Uri.parse(url)

                val isLorsatorTrackingURL = uri.scheme == LORSATOR_TRACKING_SCHEME

                isLorsatorTrackingURL && uri.host.isNotBlank()
            } catch (errorParsingException: Throwable) {
                false
            }
        }
    }
}
