/*
 * Two string identifiers naming lotteries for the scanner package.
 */
package com.lorsator.domain.wrapper.scanner.constants

const val SCANNER_LOTTERY_ID_EUROMILLIONS = "euromillions"
const val SCANNER_LOTTERY_ID_UK_LOTTO = "lotto-uk"
