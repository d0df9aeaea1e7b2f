package com.lorsator.presentation.ktx.lorsator

import com.lorsator.domain.core.models.Decimal
import com.lorsator.domain.core.models.toDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Parses and formats a decimal to a decimal monetary value based on the given currency [locale].
 *
 * @param currencyCode the desired currency ISO in which the amount will be formatted.
 *
 * @param locale the desired locale in which the amount will be formatted.
 *
 * @param decimalFormatSymbols the decimal format symbols for the desired local (default: [DecimalFormatSymbols]).
 *
 * @param fractionDigits the amount of fraction digits to be displayed (default: currency default fraction digits).
 *
 * @param ignoreFractionDigitsInIntegers should leave fraction digits unset in case of round number (default: true)
 *
 */
fun Decimal.formattedAsCurrency(
    currencyCode: String,
    locale: Locale,
    decimalFormatSymbols: DecimalFormatSymbols = DecimalFormatSymbols(locale),
    fractionDigits: Int? = null,
    ignoreFractionDigitsInIntegers: Boolean = true
): String {
    // Throws IllegalArgumentException when currencyCode is not a known ISO 4217 code.
    val currency = Currency.getInstance(currencyCode)

    return formattedAsCurrency(currency, locale, decimalFormatSymbols, fractionDigits, ignoreFractionDigitsInIntegers)
}

/**
 * Parses and formats a decimal to a decimal monetary value based on the given currency [locale].
 *
 * @param currency the desired currency in which the amount will be formatted.
 *
 * @param locale the desired locale in which the amount will be formatted.
 *
 * @param decimalFormatSymbols the decimal format symbols for the desired local (default: DecimalFormatSymbols(locale)).
 *
 * @param fractionDigits the amount of fraction digits that will be displayed (default: currency default fraction digits).
 *
 * @param ignoreFractionDigitsInIntegers should leave fraction digits unset in case of round number (default: true)
 *
 */
fun Decimal.formattedAsCurrency(
    currency: Currency,
    locale: Locale,
    decimalFormatSymbols: DecimalFormatSymbols = DecimalFormatSymbols(locale),
    fractionDigits: Int? = null,
    ignoreFractionDigitsInIntegers: Boolean = true
): String {
    // The cast throws ClassCastException if the locale's currency instance is not a DecimalFormat.
    val currencyFormat = NumberFormat.getCurrencyInstance(locale) as DecimalFormat

    return format(currency, currencyFormat, decimalFormatSymbols, fractionDigits, ignoreFractionDigitsInIntegers)
}

/**
 * Parses and formats a decimal to a decimal number based on the given currency [locale].
 *
 * @param currencyCode the desired currency of given number [locale].
 *
 * @param locale the desired locale in which the number will be formatted.
 *
 * @param decimalFormatSymbols the decimal format symbols for the desired local (default: DecimalFormatSymbols(locale)).
 *
 * @param fractionDigits the amount of fraction digits that will be displayed (default: currency default fraction digits).
 *
 * @param ignoreFractionDigitsInIntegers should leave fraction digits unset in case of round number (default: true)
 *
 */
fun Decimal.formattedAsNumber(
    currencyCode: String,
    locale: Locale,
    decimalFormatSymbols: DecimalFormatSymbols = DecimalFormatSymbols(locale),
    fractionDigits: Int? = null,
    ignoreFractionDigitsInIntegers: Boolean = true
): String {
    val currency = Currency.getInstance(currencyCode)

    return formattedAsNumber(currency, locale, decimalFormatSymbols, fractionDigits, ignoreFractionDigitsInIntegers)
}

/**
 * Parses and formats a decimal to a decimal number based on the given currency [locale].
 *
 * @param currency the desired currency of given number [locale].
 *
 * @param locale the desired locale in which the number will be formatted.
 *
 * @param decimalFormatSymbols the decimal format symbols for the desired local (default: DecimalFormatSymbols(locale)).
 *
 * @param fractionDigits the amount of fraction digits that will be displayed (default: currency default fraction digits).
 *
 * @param ignoreFractionDigitsInIntegers should leave fraction digits unset in case of round number (default: true)
 *
 */
fun Decimal.formattedAsNumber(
    currency: Currency,
    locale: Locale,
    decimalFormatSymbols: DecimalFormatSymbols = DecimalFormatSymbols(locale),
    fractionDigits: Int? = null,
    ignoreFractionDigitsInIntegers: Boolean = true
): String {
    // This is a plain number format with no currency symbol. The currency only decides the default
    // fraction digits.
    val numberFormat = DecimalFormat.getNumberInstance(locale) as DecimalFormat

    return format(currency, numberFormat, decimalFormatSymbols, fractionDigits, ignoreFractionDigitsInIntegers)
}

private fun Decimal.format(
    currency: Currency,
    numberFormat: DecimalFormat,
    decimalFormatSymbols: DecimalFormatSymbols,
    fractionDigits: Int?,
    ignoreFractionDigitsInIntegers: Boolean
): String {
    // Throws IllegalArgumentException for a negative fractionDigits.
    require(fractionDigits == null || fractionDigits >= 0)

    // With EUR the default is 2 digits and with JPY it is 0. An explicit fractionDigits overrides
    // it.
    val internalFractionDigits = fractionDigits ?: currency.defaultFractionDigits
    val roundedValue = clone().round(internalFractionDigits)
    // No minimum fraction digits when none are wanted or the rounded value is a whole number
    val minimumFractionDigites = if (internalFractionDigits == 0
        || (ignoreFractionDigitsInIntegers && roundedValue == roundedValue.toLong().toDecimal())) 0
    else internalFractionDigits

    // This overwrites the currency on the passed symbols instance, so a caller-supplied instance
    // is changed. The symbol then follows currency rather than the locale's own.
    decimalFormatSymbols.currency = currency
    numberFormat.decimalFormatSymbols = decimalFormatSymbols
    numberFormat.minimumFractionDigits = minimumFractionDigites
    // The maximum matches the rounding digits, so the formatter never shows more digits than were
    // rounded to.
    numberFormat.maximumFractionDigits = internalFractionDigits

    return numberFormat.format(roundedValue)
}
