package com.lorsator.ui.compose.theme.color

import androidx.compose.ui.graphics.Color

/**
 * Values are 0xAARRGGBB, so the leading FF makes every brand color fully opaque.
 */
val GreenDark = Color(0xFF3F6304)
val GreenNormal = Color(0xFF69A507)
val GreenLight = Color(0xFFA5CD28)

val YellowDark = Color(0xFFFFD205)
val YellowLight = Color(0xFFF3E650)
