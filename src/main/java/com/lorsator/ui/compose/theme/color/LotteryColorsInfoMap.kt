@file:JvmName("LotteryColorsInfoKt")

package com.lorsator.ui.compose.theme.color

import androidx.compose.ui.graphics.Color

/**
 * Keys are case-sensitive lottery identifiers, and an unlisted key gives null from get(), so
 * callers need a fallback. Entries without textColor use the uiColor06 default, and those that set
 * it use uiColor01. euroMillionsPlus shares euroMillions' colors but not its
 * additionalNumberColor, so it uses primary for those numbers.
 */
public val lotteryColorsInfoMap: Map<String, LotteryColorsInfo> = mapOf(
    "euroMillions" to LotteryColorsInfo(
        primaryColor = Color(0xFF0070E1),
        secondaryColor = Color(0xFF6DB5E0),
        additionalNumberColor = Color(0xFFE7B933),
    ),
    "german6aus49" to LotteryColorsInfo(
        primaryColor = Color(0xFFFAC200),
        secondaryColor = Color(0xFFFCD652),
        textColor = uiColor01,
    ),
    "irishLotto" to LotteryColorsInfo(
        primaryColor = Color(0xFFFA870F),
        secondaryColor = Color(0xFFFABA42),
        textColor = uiColor01,
    ),
    "keno247" to LotteryColorsInfo(
        primaryColor = Color(0xFFED1A3B),
        secondaryColor = Color(0xFFC6168C),
    ),
    "megaMillions" to LotteryColorsInfo(
        primaryColor = Color(0xFF3957C8),
        secondaryColor = Color(0xFF88ADDF),
        multiplierColor = Color(0xFFCC0000),
    ),
    "euroMillionsPlus" to LotteryColorsInfo(
        primaryColor = Color(0xFF0070E1),
        secondaryColor = Color(0xFF6DB5E0),
    ),
    "powerBall" to LotteryColorsInfo(
        primaryColor = Color(0xFFE92A2A),
        secondaryColor = Color(0xFFFA6A52),
        multiplierColor = Color(0xFF000099),
    ),
    "southAfricanLotto" to LotteryColorsInfo(
        primaryColor = Color(0xFFDCA300),
        secondaryColor = Color(0xFFFFDA3D),
        textColor = uiColor01,
    ),
    "southAfricanPowerBall" to LotteryColorsInfo(
        primaryColor = Color(0xFF09639F),
        secondaryColor = Color(0xFF2088A4),
    ),
    "superEnalotto" to LotteryColorsInfo(
        primaryColor = Color(0xFFE25400),
        secondaryColor = Color(0xFFFC9457),
    ),
    "worldMillions" to LotteryColorsInfo(
        primaryColor = Color(0xFF2557C6),
        secondaryColor = Color(0xFF4E83E8),
    ),
)
