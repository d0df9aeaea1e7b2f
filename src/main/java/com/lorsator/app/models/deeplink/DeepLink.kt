/*
 * Pairs a navigation path with the deep link type that produced it.
 */
package com.lorsator.app.models.deeplink

data class DeepLink(val path: String, val type: DeepLinkType) {
    companion object {
        const val DEFAULT_PATH = "/"
    }
}
