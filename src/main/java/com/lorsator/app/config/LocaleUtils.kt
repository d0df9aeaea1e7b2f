/*
 * Exposes one fixed Spanish (Mexico) locale shared across the app.
 */
package com.lorsator.app.config

import java.util.Locale

object LocaleUtils {
    val locale: Locale = Locale("es", "MX")
}
