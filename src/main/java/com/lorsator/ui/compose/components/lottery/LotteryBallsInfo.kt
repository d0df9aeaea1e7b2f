package com.lorsator.ui.compose.components.lottery

/**
 * A data class that stores the information about the lottery [LotteryBall]s.
 * @param lotteryId the lottery ID
 * @param numbers the main lottery ball numbers
 * @param additionalNumbers the additional lottery ball numbers
 * @param multiplier the lottery multiplier
 */
public data class LotteryBallsInfo(
    val lotteryId: String,
    val numbers: List<String>,
    val additionalNumbers: List<String>,
    val multiplier: Int?,
)
