package com.lorsator.app.deeplink

import android.content.Intent
import com.lorsator.app.adjust.AdjustDeepLinkParser
import com.lorsator.app.calendar.CalendarDeepLinkParser
import com.lorsator.app.models.deeplink.DeepLink
import com.lorsator.app.pribelix.PribeLixDeepLinkParser

/**
 * Main handler for deep links
 *
 * Each supported deep link has a parser which might return a [DeepLink] object or null
 * to let continue with other deep link parsers (is not my responsibility).
 *
 * There is the possibility of generating more exceptions that the ones we are handled in the parsing
 * process. A `try...catch` section should be then added to handle that properly when this happens.
 */
internal object DeepLinkHandler: DeepLinkParser {
    /**
     * Order is precedence: the first non-null result wins. The https parser runs last, so it only
     * gets VIEW intents that no more specific parser claimed.
     */
    override fun parseIntent(intent: Intent?): DeepLink? {
        return TipEngineDeepLinkParser.parseIntent(intent) ?: CalendarDeepLinkParser.parseIntent(intent) ?: PribeLixDeepLinkParser.parseIntent(
            intent
        ) ?: AdjustDeepLinkParser.parseIntent(intent) ?: HttpsDeepLinkParser.parseIntent(intent)
    }
}
