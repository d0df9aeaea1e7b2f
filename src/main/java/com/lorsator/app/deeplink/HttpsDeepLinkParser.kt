/*
 * Turns VIEW intents that carry a hierarchical https URI into HttpsLink deep links, with the route
 * built by asSafeDeepLinkPath. Any other intent, or any exception thrown while reading it, gives
 * null.
 */
package com.lorsator.app.deeplink

import android.content.Intent
import com.lorsator.app.models.deeplink.DeepLink
import com.lorsator.app.models.deeplink.DeepLinkType

internal object HttpsDeepLinkParser : DeepLinkParser {

    override fun parseIntent(intent: Intent?): DeepLink? {
        return try {
            intent?.let {
                it.takeIf { it.action == Intent.ACTION_VIEW && it.data?.isHierarchical == true && it.data?.scheme == "https" }
                    ?.let {
                        DeepLink(it.data.asSafeDeepLinkPath(), DeepLinkType.HttpsLink)
                    }
            }
        } catch (t: Throwable) {
            null
        }
    }
}
