/*
 * Builds ACTION_MAIN intents for MainActivity that carry a tip engine link and an optional
 * tracking action as extras, and parses such intents back into TipEngineDeepLink values. Builder
 * writes the link extra with TipEngineDeepLinkUtils.getUri. parseIntent accepts only intents whose
 * action and link extra match what build produces, and returns null for anything else.
 */
package com.lorsator.app.deeplink

import android.content.Context
import android.content.Intent
import com.lorsator.app.MainActivity
import com.lorsator.app.models.deeplink.DeepLink
import com.lorsator.app.models.deeplink.DeepLinkType
import com.lorsator.domain.core.ext.isNotBlank

internal object TipEngineDeepLinkParser : DeepLinkParser {

    const val TIP_ENGINE_LINK_KEY = "tipEngineDeepLinkKey"
    const val TIP_ENGINE_TRACKING_EVENT_ACTION_KEY = "tipEngineDeepTrackingEventActionKey"

    /**
     * Returns null when the action is not ACTION_MAIN or the link extra fails isNotBlank, and also
     * when any exception is thrown.
     */
    override fun parseIntent(intent: Intent?): DeepLink? {
        return try {
            intent?.let {
                it.takeIf {
                    it.action == Intent.ACTION_MAIN &&
                        it.getStringExtra(TIP_ENGINE_LINK_KEY).isNotBlank()
                }?.let {
                    // The extra is read a second time here; if it were null, the throw from !! is
                    // caught below and null is returned.
                    val link = it.getStringExtra(TIP_ENGINE_LINK_KEY)!!
                    // A blank tracking action is treated as absent, so " " becomes null.
                    val trackingAction =
                        it.getStringExtra(TIP_ENGINE_TRACKING_EVENT_ACTION_KEY)?.takeIf { action ->
                            action.isNotBlank()
                        }
                    DeepLink(link, DeepLinkType.TipEngineDeepLink(trackingAction))
                }
            }
        } catch (t: Throwable) {
            null
        }
    }

    class Builder(private val context: Context) {
        private var flags: Int? = null
        /**
         * setPath and setPaths both overwrite this list, so the last one called wins.
         */
        private var paths: List<String> = emptyList()
        private var queryParams: Map<String, String> = emptyMap()
        private var trackingEventAction: String? = null

        fun setFlags(flags: Int): Builder {
            this.flags = flags
            return this
        }

        fun setPath(path: String): Builder {
            this.paths = listOf(path)
            return this
        }

        fun setPaths(paths: List<String>): Builder {
            this.paths = paths
            return this
        }

        fun setQueryParams(queryParams: Map<String, String>): Builder {
            this.queryParams = queryParams
            return this
        }

        fun setTrackingEventAction(trackingEventAction: String): Builder {
            this.trackingEventAction = trackingEventAction
            return this
        }

        fun build(): Intent {
            // Throws IllegalArgumentException when no path was set.
            require(paths.isNotEmpty())
            val intent = Intent(context, MainActivity::class.java)

            // parseIntent only accepts ACTION_MAIN intents
            intent.action = Intent.ACTION_MAIN
            // addFlags adds these flags to the intent's existing flags.
            flags?.let { intent.addFlags(it) }
            // For paths ["shoppingcart"] and queryParams {"mc" to "X"}, Uri.Builder gives
            // "/shoppingcart?mc=X".
            intent.putExtra(
                TIP_ENGINE_LINK_KEY,
                TipEngineDeepLinkUtils.getUri(paths, queryParams).toString()
            )
            // The extra is written only when a tracking action was set; parseIntent then reads it
            // as null.
            trackingEventAction?.let {
                intent.putExtra(TIP_ENGINE_TRACKING_EVENT_ACTION_KEY, it)
            }
            return intent
        }
    }
}
