/*
 * Reads a remote config value as a map from text keys to strings, or null when the value is
 * missing or cannot be parsed.
 */
package com.lorsator.remote.config.text

import com.lorsator.remote.config.LorsatorRemoteConfig

class ConfigurableTextManager(
    private val lorsatorRemoteConfig: LorsatorRemoteConfig,
) {
    /**
     * The cast does not check entry types, so non-string values are not filtered out here.
     */
    @Suppress("UNCHECKED_CAST")
    fun getConfigurableTexts(remoteConfigKey: String): Map<String, String>? {
        return lorsatorRemoteConfig.getValueOrNull(
            key = remoteConfigKey,
            kClass = Map::class
        ) as Map<String, String>?
    }
}
