/*
 * Turns an intent carrying an "ltl" or "placement" extra into a PribeLix deep link whose path is
 * "/" followed by ltl; any other or null intent gives null.
 */
package com.lorsator.app.pribelix

import android.content.Intent

import com.lorsator.app.deeplink.DeepLinkParser
import com.lorsator.app.models.deeplink.DeepLink
import com.lorsator.app.models.deeplink.DeepLinkType

object PribeLixDeepLinkParser : DeepLinkParser {
    const val OTHER_LEVELS_ADJUST_TRACKER = "adjust_tracker"

    override fun parseIntent(intent: Intent?): DeepLink? {
        // Any exception while reading extras is caught here and yields null.
        return runCatching {
            val pribeLixIntent: Intent? =
                intent.takeIf { it?.hasExtra("ltl") == true || it?.hasExtra("placement") == true }
            pribeLixIntent?.let {
                // A missing ltl becomes empty, so a placement-only intent maps to the path "/".
                val ltl = pribeLixIntent.getStringExtra("ltl").orEmpty()
                val placement = pribeLixIntent.getStringExtra("placement")
                // For example, ltl "promo/adjust_tracker" gives the path "/promo/adjust_tracker"
                // with the Adjust tracker flag set, because the flag only checks whether ltl
                // contains the tracker text.
                DeepLink(
                    "/$ltl",
                    DeepLinkType.PribeLix(ltl.contains(OTHER_LEVELS_ADJUST_TRACKER), placement)
                )
            }
        }.getOrNull()
    }
}
