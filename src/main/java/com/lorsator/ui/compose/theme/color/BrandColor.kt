/*
 * Opaque Compose color constants: three green shades and two yellow shades.
 */
package com.lorsator.ui.compose.theme.color

import androidx.compose.ui.graphics.Color

val greenDark = Color(0xFF3F6304)
val greenNormal = Color(0xFF69A507)
val greenLight = Color(0xFFA5CD28)

val yellowDark = Color(0xFFFFD205)
val yellowLight = Color(0xFFF3E650)
