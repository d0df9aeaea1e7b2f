/*
 * Suspending read and write of boolean feature flags by string key.
 */
package com.lorsator.domain.config

interface ConfigRepository {
    suspend fun getFeatureFlag(key: String): Boolean

    suspend fun setFeatureFlag(key: String, value: Boolean)
}
