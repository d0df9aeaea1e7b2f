/*
 * Shows a lottery name and a jackpot text, coloured from the jackpotColor and lotteryNameColor XML
 * attributes or else the theme's colorOnSurface. Setting jackpot splits the text around its digits
 * into prefix, amount and suffix views, which are shown as one group. The whole text goes into a
 * single unformatted view instead when lotteryId is listed in JACKPOTS_UNFORMATTED_LOTTERY_IDS or
 * the split fails. lotteryId must be set before jackpot, or the setter throws.
 */
package com.lorsator.ui.components.jackpot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.R
import com.lorsator.presentation.ktx.android.resolveColorByAttr
import com.lorsator.ui.databinding.ViewJackpotMediumBinding

class JackpotMediumView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding: ViewJackpotMediumBinding =
        ViewJackpotMediumBinding.inflate(LayoutInflater.from(context), this)

    private val defaultColor = context.resolveColorByAttr(R.attr.colorOnSurface)

    // Must be assigned before jackpot, because it decides whether the jackpot text is split or
    // shown raw.
    lateinit var lotteryId: String

    var jackpot = ""
        set(value) {
            // The split runs before the value is stored, so if the require throws, the field keeps
            // its old value.
            setFormattedJackpotValue(value)
            field = value
        }

    // The initial value does not run the setter; the init block assigns the colour again so the
    // views receive it. One colour covers both the split views and the unformatted view.
    var jackpotColor: Int = defaultColor
        set(value) {
            binding.jackpotMediumValueFormattedPrefix.setTextColor(value)
            binding.jackpotMediumValueFormattedAmount.setTextColor(value)
            binding.jackpotMediumValueFormattedSuffix.setTextColor(value)
            binding.jackpotMediumValueUnformatted.setTextColor(value)
            field = value
        }

    var lotteryNameColor: Int = defaultColor
        set(value) {
            binding.jackpotMediumLotteryName.setTextColor(value)
            field = value
        }

    var lotteryName: String
        get() = binding.jackpotMediumLotteryName.text.toString()
        set(value) {
            binding.jackpotMediumLotteryName.run {
                // A blank name hides the view with GONE, so it takes no layout space.
                visibility = if (value.isNotBlank()) View.VISIBLE else View.GONE
                text = value
            }
        }

    // The getter reads the TextView, so the backing field is written but never read; the prefix
    // and suffix properties below work the same way.
    private var formattedJackpotAmount = ""
        get() = binding.jackpotMediumValueFormattedAmount.text.toString()
        set(value) {
            field = value
            binding.jackpotMediumValueFormattedAmount.text = value
        }

    private var formattedJackpotPrefix = ""
        get() = binding.jackpotMediumValueFormattedPrefix.text.toString()
        set(value) {
            field = value
            binding.jackpotMediumValueFormattedPrefix.text = value
        }

    private var formattedJackpotSuffix = ""
        get() = binding.jackpotMediumValueFormattedSuffix.text.toString()
        set(value) {
            field = value
            binding.jackpotMediumValueFormattedSuffix.text = value
        }

    init {
        val styledAttributes =
            context.theme.obtainStyledAttributes(
                attrs,
                com.lorsator.ui.R.styleable.JackpotMediumView,
                0, 0,
            )

        try {
            jackpotColor =
                styledAttributes.getColor(com.lorsator.ui.R.styleable.JackpotMediumView_jackpotColor, defaultColor)
            lotteryNameColor =
                styledAttributes.getColor(com.lorsator.ui.R.styleable.JackpotMediumView_lotteryNameColor, defaultColor)
        } finally {
            // Recycling in finally releases the TypedArray even if reading a colour throws.
            styledAttributes.recycle()
        }
    }

    // Splits the jackpot text into the part before the first digit, the digits and the part after the last digit;
    // falls back to showing the raw text if that fails.
    private fun setFormattedJackpotValue(formattedJackpot: CharSequence) {
        // The require sits outside runCatching, so a missing lotteryId throws
        // IllegalArgumentException to the caller instead of falling back to the raw text.
        require(::lotteryId.isInitialized) { "lotteryId is not initialized, set it first" }
        runCatching {
            if (JACKPOTS_UNFORMATTED_LOTTERY_IDS.contains(lotteryId)) {
                setUnformattedJackpotValue(formattedJackpot)
                // runCatching is inline, so this return leaves setFormattedJackpotValue itself,
                // not just the lambda.
                return
            }
            // For "€12.5 Mio" the first digit is at index 1 and the last at index 4, giving prefix
            // "€ ", amount "12.5" and suffix " Mio". Separators between the first and last digit
            // stay in the amount.
            val firstDigitIndex = formattedJackpot.indexOfFirst(FORMATTED_JACKPOT_DIGITS_FINDER)
            val lastDigitIndex = formattedJackpot.indexOfLast(FORMATTED_JACKPOT_DIGITS_FINDER)
            // With no digits both indices are -1, so subSequence(0, -1) throws and the outer
            // getOrElse shows the raw text; an empty string takes the same path.
            val lotteryCurrencyPrefix =
                formattedJackpot.subSequence(0, firstDigitIndex).toString().trim().takeIf { it.isNotBlank() }
            runCatching {
                // A space is added only when the prefix is non-blank, so an amount that starts at
                // index 0 gets no leading gap.
                formattedJackpotPrefix = lotteryCurrencyPrefix.orEmpty().let { if (it.isNotBlank()) "$it " else it }
                formattedJackpotAmount = formattedJackpot.subSequence(firstDigitIndex, lastDigitIndex + 1).toString()
                val lotteryCurrencySuffix =
                    formattedJackpot
                        .subSequence(lastDigitIndex + 1, formattedJackpot.length)
                        .toString()
                        .trim()
                        .takeIf { it.isNotBlank() }
                formattedJackpotSuffix = lotteryCurrencySuffix.orEmpty().let { if (it.isNotBlank()) " $it" else it }
                binding.jackpotMediumValueFormattedGroup.visibility = View.VISIBLE
                binding.jackpotMediumValueUnformatted.visibility = View.GONE
            }.getOrElse {
                // This resets all three parts, so a failure after the prefix was written leaves no
                // stale text.
                setUnformattedJackpotValue(formattedJackpot)
            }
        }.getOrElse {
            setUnformattedJackpotValue(formattedJackpot)
        }
    }

    // Clears the split parts and swaps visibility, so only one of the two presentations is on
    // screen.
    private fun setUnformattedJackpotValue(formattedJackpot: CharSequence) {
        formattedJackpotPrefix = ""
        formattedJackpotAmount = ""
        formattedJackpotSuffix = ""
        binding.jackpotMediumValueFormattedGroup.visibility = View.GONE
        binding.jackpotMediumValueUnformatted.visibility = View.VISIBLE
        binding.jackpotMediumValueUnformatted.text = formattedJackpot
    }

    companion object {
        /**
         * Matches only ASCII 0-9, so other Unicode digits count as prefix or suffix text.
         */
        val FORMATTED_JACKPOT_DIGITS_FINDER = fun(char: Char): Boolean = char in '0'..'9'
    }
}
