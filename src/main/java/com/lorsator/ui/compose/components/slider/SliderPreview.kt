/*
 * Two Compose previews show LorsatorSlider inside LorsatorTheme over the range 0 to 9. Each keeps
 * the slider value in remembered state that onValueChange writes back, so dragging in an
 * interactive preview moves the thumb. The second preview also passes the current value as text to
 * tickMarkLabel. Both previews share one preview group.
 */
package com.lorsator.ui.compose.components.slider

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lorsator.ui.compose.theme.LorsatorTheme
import com.lorsator.ui.compose.theme.baseUnit

@Preview(group = PreviewGroup)
@Composable
fun LorsatorSliderPreview() {
    val sliderPosition = 0f..9f
    // Starts at the range start, 0f. Without remember, the value would reset to 0f on every
    // recomposition.
    var currentValue by remember { mutableStateOf(sliderPosition.start) }
    LorsatorTheme {
        LorsatorSlider(
            value = currentValue,
            onValueChange = { currentValue = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(baseUnit * 3),
            valueRange = sliderPosition
        )
    }
}

@Preview(group = PreviewGroup)
@Composable
fun LorsatorSliderPreview_withTickMark() {
    val sliderPosition = 0f..9f
    var currentValue by remember { mutableStateOf(sliderPosition.start) }
    LorsatorTheme {
        // The label is rebuilt from currentValue on each recomposition, so it follows the thumb
        // while dragging.
        LorsatorSlider(
            value = currentValue,
            onValueChange = { currentValue = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(baseUnit * 3),
            valueRange = sliderPosition,
            tickMarkLabel = currentValue.toString()
        )
    }
}

/**
 * This shared group name keeps both previews together in the preview panel.
 */
private const val PreviewGroup = "slider"
