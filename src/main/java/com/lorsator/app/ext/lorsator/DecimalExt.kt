/*
 * Formats Decimal values as currency or as plain numbers by passing them to the presentation-layer
 * formatters with the app's current locale from LocaleUtils.
 */
package com.lorsator.app.ext.lorsator

import com.lorsator.app.config.LocaleUtils
import com.lorsator.domain.core.models.Decimal
import com.lorsator.presentation.ktx.lorsator.formattedAsCurrency as presentationFormattedAsCurrency
import com.lorsator.presentation.ktx.lorsator.formattedAsNumber as presentationFormattedAsNumber

fun Decimal.formattedAsCurrency(currencyCode: String): String =
    with(LocaleUtils.locale) {
        // Inside with, this is the locale, not the Decimal.
        presentationFormattedAsCurrency(currencyCode, this)
    }

fun Decimal.formattedAsNumber(currencyCode: String): String =
    with(LocaleUtils.locale) {
        presentationFormattedAsNumber(currencyCode, this)
    }
