/*
 * String ids for the supported lotteries, plus one extra-game id. Drawing matches its lotteryId
 * against some of them to choose a quick-pick value.
 */
package com.lorsator.domain.lottery.constants

const val LOTTERY_ID_GERMAN_LOTTO = "german6aus49"
const val LOTTERY_ID_LOTTO_X5 = "lotto5"
const val LOTTERY_ID_MEGA_MILLIONS = "megaMillions"
const val LOTTERY_ID_POWER_BALL = "powerBall"
const val LOTTERY_ID_IRISH_LOTTO = "irishLotto"
const val LOTTERY_ID_EUROMILLIONS = "euroMillions"
const val LOTTERY_ID_KENO_24_7 = "keno247"
const val LOTTERY_ID_SOUTH_AFRICAN_LOTTO = "southAfricanLotto"
const val LOTTERY_ID_SUPER_ENALOTTO = "superEnalotto"
const val LOTTERY_ID_WORLD_MILLIONS = "worldMillions"
const val LOTTERY_ID_SOUTH_AFRICAN_POWER_BALL = "southAfricanPowerBall"
/**
 * The constant name and its value differ; Drawing uses this value to pick the millionaire quick
 * picks.
 */
const val LOTTERY_ID_MILLIONAIRE = "euroMillionsPlus"
/**
 * Names an extra game rather than a lottery.
 */
const val EXTRA_GAME_ID_MULTIPLIER = "multiplier"
