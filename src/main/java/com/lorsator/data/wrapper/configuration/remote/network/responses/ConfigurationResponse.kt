/*
 * Serializable shape of the configuration response body, plus its conversion to the domain
 * Configuration. The conversion renames android_id to applicationId, ll_locale to locale and
 * caption to market.
 */
package com.lorsator.data.wrapper.configuration.remote.network.responses

import com.lorsator.domain.wrapper.configuration.models.Configuration
import com.lorsator.domain.wrapper.configuration.models.ReviewConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigurationResponse(
    @SerialName("language")
    val language: String,
    @SerialName("android_id")
    val android_id: String,
    @SerialName("url")
    val url: String,
    @SerialName("ll_locale")
    val ll_locale: String,
    @SerialName("caption")
    val caption: String,
    val biometricAuthenticationEnabled: Boolean,
    val appReviewDomainConfiguration: ReviewConfiguration,
) {

    /**
     * The review configuration is already the domain type, so it passes through without any
     * response-specific mapping.
     */
    fun toConfiguration(): Configuration {
        return Configuration(
            language = language,
            applicationId = android_id,
            url = url,
            locale = ll_locale,
            market = caption,
            biometricAuthenticationEnabled = biometricAuthenticationEnabled,
            reviewConfiguration = appReviewDomainConfiguration,
        )
    }
}
