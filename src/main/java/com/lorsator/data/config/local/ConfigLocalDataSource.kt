/*
 * Suspending contract for reading and writing boolean feature flags by key.
 */
package com.lorsator.data.config.local

interface ConfigLocalDataSource {
    suspend fun getFeatureFlag(key: String): Boolean
    suspend fun setFeatureFlag(key: String, value: Boolean)
}
