/*
 * Checks the values ConfigurationHelper derives from its constructor arguments: the user agent
 * string and the flags for testing and in-market builds.
 */
package com.lorsator.domain.wrapper.configuration.helper

import com.lorsator.domain.wrapper.configuration.models.Configuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigurationHelperTest {

  @Test
  fun userAgentCarriesVersionNumberAndConfiguredOrDefaultLocale() {
    val helper = ConfigurationHelper("mx.lorsator.app", "es_MX", "Device/1", 14300, "1.43.0-debug")
    val configuration = Configuration("en", "co.uk.lorsator.app", "https://x", "en_GB", "GB", false, null)
    // The version name loses its -debug suffix. The given configuration's locale wins over the
    // helper's own es_MX, which is used only when the configuration is null.
    assertEquals("Device/1 Lorsator/1.43.0 LL_Locale/en_GB", helper.getUserAgent(configuration))
    assertEquals("Device/1 Lorsator/1.43.0 LL_Locale/es_MX", helper.getUserAgent(null))
  }

  @Test
  fun debugBuildReportsItsProductionIdAndMarket() {
    val debug = ConfigurationHelper("mx.lorsator.app.debug", "es_MX", "UA", 1, "1")
    assertTrue(debug.isTestingApp())
    // Dropping .debug gives the production id; that Mexican id counts as in market, while the
    // German one does not.
    assertEquals("mx.lorsator.app", debug.productionApplicationId)
    assertTrue(debug.isInMarketApp())
    val germany = ConfigurationHelper("com.lorsator.app", "de_DE", "UA", 1, "1")
    assertFalse(germany.isTestingApp())
    assertEquals("com.lorsator.app", germany.productionApplicationId)
    assertFalse(germany.isInMarketApp())
  }
}
