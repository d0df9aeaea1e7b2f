/*
 * Path segments naming lotteries for a tip engine. Their spelling differs from the matching ids in
 * LotteryIDs, so the two sets cannot be used in place of each other.
 */
package com.lorsator.domain.lottery.constants

const val LOTTERY_TIP_ENGINE_GERMAN_LOTTO = "lotto-6-aus-49"
const val LOTTERY_TIP_ENGINE_LOTTO_X5 = "lottox5"
const val LOTTERY_TIP_ENGINE_MEGA_MILLIONS = "megamillions"
const val LOTTERY_TIP_ENGINE_POWER_BALL = "powerball"
const val LOTTERY_TIP_ENGINE_IRISH_LOTTO = "irish-lottery"
const val LOTTERY_TIP_ENGINE_MILLIONAIRE = "millionaire"
