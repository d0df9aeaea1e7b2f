/*
 * Holds the local configuration snapshot; only reviewConfiguration may be null.
 */
package com.lorsator.domain.wrapper.configuration.models

data class Configuration(
    val language: String,
    val applicationId: String,
    val url: String,
    val locale: String,
    val market: String,
    val biometricAuthenticationEnabled: Boolean,
    val reviewConfiguration: ReviewConfiguration?,
)
