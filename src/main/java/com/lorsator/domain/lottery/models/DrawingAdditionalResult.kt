/*
 * One named extra result set of a drawing, with optional additional numbers.
 */
package com.lorsator.domain.lottery.models

data class DrawingAdditionalResult(
    val name: String,
    val numbers: List<Int>,
    val additionalNumbers: List<Int>?
)
