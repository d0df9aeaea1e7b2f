/*
 * Derives identity and request strings from constructor build values: the production id without a
 * debug suffix, membership in GOOGLE_PLAY_APPLICATION_IDS, the plain version number, a user agent
 * and a device locale. Country and language come from Locale.getDefault() on each call.
 */
package com.lorsator.domain.wrapper.configuration.helper

import com.lorsator.domain.wrapper.configuration.constants.GOOGLE_PLAY_APPLICATION_IDS
import com.lorsator.domain.wrapper.configuration.models.Configuration
import java.util.Locale

class ConfigurationHelper(
    val applicationId: String,
    private val applicationLocale: String,
    private val deviceUserAgent: String,
    val versionCode: Int,
    private val versionName: String,
) {

    companion object {
        const val SEPARATOR_VERSION_NAME = "-"
        const val SEPARATOR_LOCALE = "_"
        const val DEBUG_SUFFIX = ".debug"
    }

    fun isInMarketApp() =
        GOOGLE_PLAY_APPLICATION_IDS.contains(productionApplicationId)

    fun isTestingApp() =
        applicationId.endsWith(DEBUG_SUFFIX)

    /**
     * Example: "x.app.debug" gives "x.app", so isInMarketApp matches debug builds against their
     * release id.
     */
    val productionApplicationId
        get() = applicationId.run { if (isTestingApp()) removeSuffix(DEBUG_SUFFIX) else this }

    /**
     * Cuts at the first "-": "2.3.1-beta-2" gives "2.3.1"; a name without "-" comes back whole.
     */
    fun getVersionNameNumber(): String {
        if (versionName.contains(SEPARATOR_VERSION_NAME)) {
            return versionName.substring(0, versionName.indexOf(SEPARATOR_VERSION_NAME))
        }

        return versionName
    }

    /**
     * The locale part uses applicationLocale only when configuration is null.
     */
    fun getUserAgent(configuration: Configuration?): String =
        "$deviceUserAgent Lorsator/${getVersionNameNumber()} LL_Locale/${configuration?.locale ?: applicationLocale}"

    fun getDeviceCountry(): String =
        Locale.getDefault().country

    fun getLocaleString() =
        "${Locale.getDefault().language}$SEPARATOR_LOCALE${getDeviceCountry()}"
}
