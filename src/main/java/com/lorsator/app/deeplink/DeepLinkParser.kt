package com.lorsator.app.deeplink

import android.content.Intent
import com.lorsator.app.models.deeplink.DeepLink

/**
 * Common interface for DeepLink Parser
 */
internal interface DeepLinkParser {

    companion object {
        const val SCHEME_SEPARATOR = "://"
        const val PATH_INITIAL_CHAR = "/"
        /**
         * Matched exactly, leading slash included: "/apps" matches, "/apps/x" does not. A match
         * makes the deep link path "/".
         */
        val FORBIDDEN_PATHS = listOf(
            PATH_INITIAL_CHAR + "apps"
        )
    }

    /**
     * Parse intent
     * @param intent an intent
     * @return [DeepLink] object or `null`
     */
    fun parseIntent(intent: Intent?): DeepLink?
}
