/*
 * Lists lottery ids whose jackpot text is shown without being split.
 */
package com.lorsator.ui.components.jackpot

val JACKPOTS_UNFORMATTED_LOTTERY_IDS = listOf("lotto5")
