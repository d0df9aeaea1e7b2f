package com.lorsator.presentation.ktx.lorsator

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import java.util.regex.Pattern

/**
 * Sets space between paragraphs when a text contains
 * new lines with two breaks line.
 *
 * @props [separation] measure in dip to set the margin
 */
fun SpannableString.withParagraphSeparation(separation: Int): SpannableString {
    val spannableString = SpannableString(this)
    val matcher = Pattern.compile(PARAGRAPH_SEPARATOR).matcher(this)
    // Matches do not overlap, so "\n\n\n\n" yields two separate spans.
    while (matcher.find()) {
        val span = AbsoluteSizeSpan(separation, true)
        // The span starts one past the match, so it covers only the second line break. That blank
        // line is sized to separation dip.
        spannableString.setSpan(span, matcher.start() + 1, matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannableString
}

private const val PARAGRAPH_SEPARATOR = "\n\n"
