/*
 * Recognises view intents whose URI is hierarchical and has the scheme "ltl", and wraps their path
 * as an Adjust deep link. Any other intent, or any exception thrown while checking it, yields
 * null.
 */
package com.lorsator.app.adjust

import android.content.Intent

import com.lorsator.app.deeplink.DeepLinkParser
import com.lorsator.app.deeplink.asSafeDeepLinkPath
import com.lorsator.app.models.deeplink.DeepLink
import com.lorsator.app.models.deeplink.DeepLinkType

object AdjustDeepLinkParser : DeepLinkParser {

    override fun parseIntent(intent: Intent?): DeepLink? {
        return try {
            // The non-null data check runs before the !! dereference, so takeIf returns null
            // instead of throwing.
            val validIntent = intent?.takeIf { (it.action == Intent.ACTION_VIEW) && (it.data != null) && it.data!!.isHierarchical && it.data?.scheme == "ltl" }
            validIntent?.let {
                DeepLink(
                    path = it.data.asSafeDeepLinkPath(),
                    type = DeepLinkType.AdjustDeepLink
                )
            }
        } catch (error: Throwable) {
            // ignore error
            null
        }
    }

}
