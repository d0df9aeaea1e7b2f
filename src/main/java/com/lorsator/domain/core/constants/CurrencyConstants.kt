/*
 * Shared ISO 4217 currency code strings for euro, pound and rand.
 */
package com.lorsator.domain.core.constants

const val CURRENCY_CODE_EUR = "EUR"

const val CURRENCY_CODE_GBP = "GBP"

const val CURRENCY_CODE_ZAR = "ZAR"
