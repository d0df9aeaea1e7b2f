package com.lorsator.ui.compose.components.lottery

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Hold the [LotteryDigitsChooser] state. You can use [LotteryDigitsChooserState.number] to
 * change the number programmatically.
 *
 * To build this composition, use [rememberLotteryDigitsChooserState].
 *
 * @param initialNumber number to set the digits into [LotteryDigitsChooser]
 * @param numberOfDigits defines the number of [LotteryDigitsChooser]
 */
class LotteryDigitsChooserState(
    initialNumber: String?,
    val numberOfDigits: Int) {

    /**
     * This block runs before the digits initializer below, so a bad initialNumber throws before
     * any state is built.
     */
    init {
        // Zero or negative counts throw IllegalArgumentException.
        require(numberOfDigits > 0) { "Set a number of digits greater than 0 please" }
        initialNumber?.let { validateNumber(it) }
    }

    /**
     * this is the representation of each [LotteryDigitChooser]
     */
    internal var digits by mutableStateOf(
        initialNumber?.map { it.toString() } ?: List(numberOfDigits) { "" }
    )
        /**
         * Writes go only through number or setDigit, so each change is checked first.
         */
        private set

    /**
     * compose true when all digits of [digits] are not empty `""`, compose false for otherwise.
     */
    val isValid by derivedStateOf { digits.all { it.isNotEmpty() } }

    /**
     * Use this [number] to set a new number. The digits of
     * [LotteryDigitsChooser] will update that number
     */
    var number: String
        get() {
            // Throws IllegalStateException while any digit is empty, so callers should read
            // isValid before number.
            check(isValid)
            return digits.joinToString(separator = "")
        }
        set(newNumber) {
            validateNumber(newNumber)
            digits = newNumber.map { it.toString() }
        }

    /**
     * Set the [digit] for this [index].
     *
     * @param index index to be set.
     * @param digit digit to be represented.
     */
    internal fun setDigit(index: Int, digit: String) {

        // An index outside 0 until numberOfDigits is ignored rather than thrown.
        val digitIsOutsideRange = index >= numberOfDigits || index < 0
        if (digitIsOutsideRange) return

        // An empty string is allowed and clears the digit; "7" passes, but "a" or "12" is dropped.
        val digitIsNotEmptyAndHasAnInvalidChar =
            digit.isNotEmpty() && digit.toIntOrNull()?.let { it in 0..9 } != true

        if (digitIsNotEmptyAndHasAnInvalidChar) return

        // Assigning a fresh list to the state is what notifies readers of digits and isValid.
        val digitsSnapshot = digits.toMutableList()
        digitsSnapshot[index] = digit
        digits = digitsSnapshot
    }

    /**
     * Validate [newNumber] which length matches with [numberOfDigits]
     * and all chars are digits using [Character.isDigit].
     *
     * @param newNumber number to be set into [LotteryDigitChooser].
     *
     * @throws IllegalArgumentException if there is an invalid case.
     */
    private fun validateNumber(newNumber: String) {

        if (newNumber.length != numberOfDigits)
            throw IllegalArgumentException("$newNumber must have $numberOfDigits chars")

        // validate that newNumber has only digits
        if (!newNumber.all { Character.isDigit(it) }) {
            throw IllegalArgumentException("all chars in $newNumber must be digits")
        }
    }
}
