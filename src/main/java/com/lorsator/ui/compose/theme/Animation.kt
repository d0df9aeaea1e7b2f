package com.lorsator.ui.compose.theme

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.TweenSpec

/**
 * Animation utilities
 *
 * Usage example:
 * ```
 * animateDpAsState(
 *   targetValue,
 *   animationSpec = easeIn()
 * )
 * ```
 */

fun <T> easeIn(
  durationMillis: Int = 300,
  delayMillis: Int = 0,
  easing: Easing = CubicBezierEasing(0.32f, 0.0f, 0.67f, 0.0f)
): TweenSpec<T> = TweenSpec(
  durationMillis = durationMillis,
  delay = delayMillis,
  easing = easing
)

// Ease Out
fun <T> easeOut(
  durationMillis: Int = 300,
  delayMillis: Int = 0,
  easing: Easing = CubicBezierEasing(0.33f, 1.0f, 0.68f, 1.0f)
): TweenSpec<T> = TweenSpec(
  durationMillis = durationMillis,
  delay = delayMillis,
  easing = easing
)

// Ease In Out
fun <T> easeInOut(
  durationMillis: Int = 300,
  delayMillis: Int = 0,
  easing: Easing = CubicBezierEasing(0.65f, 0.0f, 0.35f, 1.0f)
): TweenSpec<T> = TweenSpec(
  durationMillis = durationMillis,
  delay = delayMillis,
  easing = easing
)
