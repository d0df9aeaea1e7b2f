/*
 * Fixed-point number that wraps a BigDecimal held at ten decimal places, rounded half-up when
 * built, with Kotlin operators and extensions for building and summing it. Binary operators return
 * new instances, re-rounded through the private constructor. Compound-assignment operators replace
 * the held value in place, so a change shows under every reference to that instance. Equality and
 * ordering go by numeric value, not scale.
 */
package com.lorsator.domain.core.models

import java.math.BigDecimal
import java.math.RoundingMode

class Decimal private constructor(
    value: BigDecimal,
) : Number(), Comparable<Decimal>, Cloneable {
    /**
     * Rounded to ten places only here, at construction; the xAssign operators store the raw
     * BigDecimal result, so multiplying two ten-place values in place keeps twenty places until a
     * new instance is built from it.
     */
    private var value: BigDecimal = value.setScale(DEFAULT_SCALE, RoundingMode.HALF_UP)

    /**
     * Any other Number goes through its double value, so any precision beyond a double is lost.
     */
    constructor(value: Number) : this(value.toDouble())

    /**
     * Going through toString keeps the shortest decimal form, so 0.1 becomes exactly 0.1 rather
     * than the binary expansion of the double.
     */
    constructor(value: Double) : this(BigDecimal(value.toString()))

    constructor(value: Float) : this(BigDecimal(value.toString()))

    constructor(value: Int) : this(BigDecimal.valueOf(value.toLong()))

    constructor(value: Long) : this(BigDecimal.valueOf(value))

    constructor(value: String) : this(BigDecimal(value))

    override fun toByte(): Byte = value.toByte()

    override fun toChar(): Char = value.toInt().toChar()

    /**
     * BigDecimal gives infinity for magnitudes beyond double range, and that case is turned into
     * an exception here.
     */
    override fun toDouble(): Double = value.toDouble()
        .also { if (it.isInfinite()) throw ArithmeticException("rounding necessary") }

    override fun toFloat(): Float = value.toFloat()
        .also { if (it.isInfinite()) throw ArithmeticException("rounding necessary") }

    /**
     * Both conversions cut fractions toward zero, so 2.7 gives 2 without throwing. They differ on
     * overflow: 3000000000 wraps in BigDecimal.toInt but saturates through Double, so the mismatch
     * throws.
     */
    override fun toInt(): Int = value.toInt()
        .also { if (it != value.toDouble().toInt()) throw ArithmeticException("rounding necessary") }

    override fun toLong(): Long = value.toLong()
        .also { if (it != value.toDouble().toLong()) throw ArithmeticException("rounding necessary") }

    override fun toShort(): Short = value.toShort()

    /**
     * Trailing zeros are dropped, so 2.5000000000 prints as 2.5.
     */
    override fun toString(): String = value.stripTrailingZeros().toPlainString()

    public override fun clone(): Decimal = Decimal(value)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Decimal

        // compareTo ignores scale, so 2.5 and 2.50 are equal.
        if (value.compareTo(other.value) != 0) return false

        return true
    }

    override fun hashCode(): Int = value.toDouble().hashCode()

    operator fun plus(other: Decimal): Decimal = Decimal(value.add(other.value))

    operator fun plus(other: Number): Decimal = plus(Decimal(other))

    operator fun plusAssign(other: Decimal) {
        value = value.add(other.value)
    }

    operator fun plusAssign(other: Number) {
        value = value.add(Decimal(other).value)
    }

    operator fun minus(other: Decimal): Decimal = Decimal(value.subtract(other.value))

    operator fun minus(other: Number): Decimal = minus(Decimal(other))

    operator fun minusAssign(other: Decimal) {
        value = value.subtract(other.value)
    }

    operator fun minusAssign(other: Number) {
        value = value.subtract(Decimal(other).value)
    }

    operator fun times(other: Decimal): Decimal = Decimal(value.multiply(other.value))

    operator fun times(other: Number): Decimal = times(Decimal(other))

    operator fun timesAssign(other: Decimal) {
        value = value.multiply(other.value)
    }

    operator fun timesAssign(other: Number) {
        value = value.multiply(Decimal(other).value)
    }

    /**
     * The result keeps this value's scale, which is ten for constructed instances, rounded
     * half-even, so 1 / 3 gives 0.3333333333. Dividing by zero throws ArithmeticException.
     */
    operator fun div(other: Decimal) = Decimal(value.divide(other.value, RoundingMode.HALF_EVEN))

    operator fun div(other: Number): Decimal = div(Decimal(other))

    operator fun divAssign(other: Decimal) {
        value = value.divide(other.value, RoundingMode.HALF_EVEN)
    }

    operator fun divAssign(other: Number) {
        value = value.divide(Decimal(other).value, RoundingMode.HALF_EVEN)
    }

    operator fun rem(other: Decimal) = Decimal(value.remainder(other.value))

    operator fun rem(other: Number): Decimal = rem(Decimal(other))

    operator fun remAssign(other: Decimal) {
        value = value.remainder(other.value)
    }

    operator fun remAssign(other: Number) {
        value = value.remainder(Decimal(other).value)
    }

    operator fun unaryPlus(): Decimal = Decimal(value)

    operator fun unaryMinus(): Decimal = Decimal(value.negate())

    // Returns a new instance one greater; this one and its other references stay unchanged
    operator fun inc(): Decimal {
        return Decimal(value.add(BigDecimal.ONE))
    }

    // Returns a new instance one smaller; this one and its other references stay unchanged
    operator fun dec(): Decimal {
        return Decimal(value.subtract(BigDecimal.ONE))
    }

    override operator fun compareTo(other: Decimal): Int = value.compareTo(other.value)

    fun abs(): Decimal = Decimal(value.abs())

    /**
     * Rounds half-up to the given number of places, then the constructor pads the result back to
     * ten, so round(2) of 1.235 prints 1.24. Negative scales are rejected.
     */
    fun round(scale: Int = 0) =
        when {
            scale >= 0 -> Decimal(value.setScale(scale, RoundingMode.HALF_UP))
            else -> throw IllegalArgumentException("Scale must be greater or equals to 0")
        }

    companion object {
        private const val DEFAULT_SCALE = 10

        /**
         * These are shared instances, so applying a compound-assignment operator to one changes it
         * for every caller.
         */
        val BILLION = 1_000_000_000.toDecimal()
        val MILLION = 1_000_000.toDecimal()
        val ZERO = 0.toDecimal()
    }
}

fun Number.toDecimal(): Decimal = Decimal(this)

fun Int.toDecimal(): Decimal = Decimal(this)

fun Long.toDecimal(): Decimal = Decimal(this)

fun Float.toDecimal(): Decimal = Decimal(this)

fun Double.toDecimal(): Decimal = Decimal(this)

fun String.toDecimal(): Decimal = Decimal(this)

fun String.toDecimalOrNull(): Decimal? = runCatching { Decimal(this) }.getOrNull()

fun Iterable<Decimal>.sumOfDecimal(): Decimal {
    // A fresh zero is needed because += resolves to plusAssign and changes sum in place. An empty
    // iterable returns 0.
    val sum = 0.toDecimal()
    for (element in this) {
        sum += element
    }
    return sum
}

fun <T> Iterable<T>.sumByDecimal(selector: (T) -> Decimal): Decimal {
    val sum = 0.toDecimal()
    for (element in this) {
        sum += selector(element)
    }
    return sum
}
