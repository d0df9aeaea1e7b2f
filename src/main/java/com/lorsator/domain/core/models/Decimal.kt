package com.lorsator.domain.core.models

import java.math.BigDecimal
import java.math.RoundingMode

class Decimal private constructor(
    value: BigDecimal,
) : Number(), Comparable<Decimal>, Cloneable {
    /**
     * Every value passing through the constructor is rounded HALF_UP to 10 places, e.g. 1/3
     * becomes 0.3333333333.
     */
    private var value: BigDecimal = value.setScale(DEFAULT_SCALE, RoundingMode.HALF_UP)

    /**
     * Other Number types go through Double, so values beyond double precision are approximated.
     */
    constructor(param: Number) : this(param.toDouble())

    /**
     * Going through toString keeps 0.1 as 0.1 rather than its binary expansion.
     */
    constructor(param: Double) : this(BigDecimal(param.toString()))

    constructor(param: Float) : this(BigDecimal(param.toString()))

    constructor(param: Int) : this(BigDecimal.valueOf(param.toLong()))

    constructor(param: Long) : this(BigDecimal.valueOf(param))

    constructor(param: String) : this(BigDecimal(param))

    override fun toByte(): Byte = value.toByte()

    override fun toChar(): Char = value.toInt().toChar()

    override fun toDouble(): Double = value.toDouble()
        .also { if (it.isInfinite()) throw ArithmeticException("rounding necessary") }

    override fun toFloat(): Float = value.toFloat()
        .also { if (it.isInfinite()) throw ArithmeticException("rounding necessary") }

    /**
     * Detects overflow, not fractions: 3000000000 throws, because toInt wraps while the Double
     * route saturates. 2.5 returns 2.
     */
    override fun toInt(): Int = value.toInt()
        .also { if (it != value.toDouble().toInt()) throw ArithmeticException("rounding necessary") }

    override fun toLong(): Long = value.toLong()
        .also { if (it != value.toDouble().toLong()) throw ArithmeticException("rounding necessary") }

    override fun toShort(): Short = value.toShort()

    /**
     * 100 prints as "100" and 2.5000000000 as "2.5", never in exponent form.
     */
    override fun toString(): String = value.stripTrailingZeros().toPlainString()

    public override fun clone(): Decimal = Decimal(value)

    override fun equals(param: Any?): Boolean {
        if (this === param) return true
        if (javaClass != param?.javaClass) return false

        param as Decimal

        // compareTo ignores scale, so 2.5 and 2.50 are equal.
        if (value.compareTo(param.value) != 0) return false

        return true
    }

    /**
     * Derived from the double so that values equal by compareTo hash alike whatever their scale.
     */
    override fun hashCode(): Int = value.toDouble().hashCode()

    operator fun plus(param: Decimal): Decimal = Decimal(value.add(param.value))

    operator fun plus(param: Number): Decimal = plus(Decimal(param))

    operator fun plusAssign(param: Decimal) {
        value = value.add(param.value)
    }

    operator fun plusAssign(param: Number) {
        value = value.add(Decimal(param).value)
    }

    operator fun minus(param: Decimal): Decimal = Decimal(value.subtract(param.value))

    operator fun minus(param: Number): Decimal = minus(Decimal(param))

    operator fun minusAssign(param: Decimal) {
        value = value.subtract(param.value)
    }

    operator fun minusAssign(param: Number) {
        value = value.subtract(Decimal(param).value)
    }

    operator fun times(param: Decimal): Decimal = Decimal(value.multiply(param.value))

    operator fun times(param: Number): Decimal = times(Decimal(param))

    operator fun timesAssign(param: Decimal) {
        value = value.multiply(param.value)
    }

    operator fun timesAssign(param: Number) {
        value = value.multiply(Decimal(param).value)
    }

    /**
     * The quotient keeps this value's scale with HALF_EVEN. A zero divisor throws
     * ArithmeticException.
     */
    operator fun div(param: Decimal) = Decimal(value.divide(param.value, RoundingMode.HALF_EVEN))

    operator fun div(param: Number): Decimal = div(Decimal(param))

    operator fun divAssign(param: Decimal) {
        value = value.divide(param.value, RoundingMode.HALF_EVEN)
    }

    operator fun divAssign(param: Number) {
        value = value.divide(Decimal(param).value, RoundingMode.HALF_EVEN)
    }

    operator fun rem(param: Decimal) = Decimal(value.remainder(param.value))

    operator fun rem(param: Number): Decimal = rem(Decimal(param))

    operator fun remAssign(param: Decimal) {
        value = value.remainder(param.value)
    }

    operator fun remAssign(param: Number) {
        value = value.remainder(Decimal(param).value)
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

    override operator fun compareTo(param: Decimal): Int = value.compareTo(param.value)

    fun abs(): Decimal = Decimal(value.abs())

    fun round(scale: Int = 0) =
        when {
            // Rounds to the given scale, then the constructor pads back to 10 places, e.g. 2.345
            // becomes 2.35.
            scale >= 0 -> Decimal(value.setScale(scale, RoundingMode.HALF_UP))
            else -> throw IllegalArgumentException("Scale must be greater or equals to 0".toString())
        }

    companion object {
        private const val DEFAULT_SCALE = 10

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
    // A fresh accumulator is needed because += mutates it in place. Empty input yields zero.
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
