/*
 * Feature settings bound into the update component's factory, holding a logging flag.
 */
package com.lorsator.update.domain.models

data class ConfigurationInfo(
    val isLoggingEnabled: Boolean
)
