/*
 * Wraps a Material slider in a custom Layout so an optional text label can float above the thumb
 * while it is pressed or dragged. The slider is the first child and the label, when shown, the
 * second. The measure policy sizes the layout to the slider alone and places the label at a
 * negative y so it draws above the slider, which is why the graphics layer turns clipping off. A
 * coroutine collects interactions from the same interaction source the slider uses and flips the
 * visibility state, so that source must reach both.
 */
package com.lorsator.ui.compose.components.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import com.lorsator.domain.core.ext.isNotBlank
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.text.LorsatorText
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Base tag combined by ComponentUtils.buildTestTag with the caller's testTag and the label text.
 */
const val LORSATOR_SLIDER_TEST_TAG = "LorsatorSliderComponent"

/**
 * Slider with an optional tick mark label.
 * Provide [tickMarkLabel] to show a text label above the thumb while the slider is pressed or dragged.
 */
@Composable
public fun LorsatorSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SliderColors = SliderUtils.colors(),
    tickMarkLabel: String? = null,
    tickMarkTextColor: Color = SliderUtils.TickMarkTextColor,
    tickMarkTextStyle: TextStyle = SliderUtils.TickMarkTextStyle,
    testTag: String? = null
) {
    val density = LocalDensity.current
    val hasLabel = tickMarkLabel.isNotBlank()
    // Starts false, so no label is shown until a press or drag start arrives.
    var isSliderLabelVisible by remember { mutableStateOf(false) }
    val thumbColor = colors.thumbColor(enabled = enabled)
    val sliderModifier = modifier
        .graphicsLayer { clip = false }
        .semantics {
            // Exposes the current value, range and step count to accessibility services as range
            // info.
            progressBarRangeInfo = ProgressBarRangeInfo(value, valueRange, steps)
        }
        .testTag(
            ComponentUtils.buildTestTag(
                LORSATOR_SLIDER_TEST_TAG,
                testTag,
                tickMarkLabel
            )
        )

    // Keyed on density, value and valueRange because the placement lambda captures them; without
    // value in the keys the label would stay where the thumb was when the policy was first
    // created.
    val measurePolicy = remember(density, value, valueRange) {
        MeasurePolicy { measurables, constraints ->
            val sliderPlaceable = measurables.first().measure(constraints)
            // The second child exists only while the label is visible. It is measured with just a
            // max width, so it may be narrower than the slider and has no height limit.
            val labelPlaceable = measurables.getOrNull(1)
                ?.measure(Constraints(maxWidth = constraints.maxWidth))
            // The layout's size ignores the label, so the label overflows above the slider's
            // bounds.
            layout(sliderPlaceable.width, sliderPlaceable.height) {
                sliderPlaceable.placeRelative(0, 0)
                labelPlaceable?.let { label ->
                    // Position the label horizontally over the thumb, just above the slider
                    val span = valueRange.endInclusive - valueRange.start
                    // Share of the range the value covers, clamped to 0..1: range 0..10 and value
                    // 2.5 give 0.25. A zero or negative span yields 0 instead of dividing by zero.
                    val fraction = if (span > 0f) {
                        ((value - valueRange.start) / span).coerceIn(0f, 1f)
                    } else {
                        0f
                    }
                    val thumbRadiusPx = with(density) { SliderUtils.ThumbRadius.toPx() }
                    val trackWidth = sliderPlaceable.width - 2 * thumbRadiusPx
                    // The thumb centre travels from thumbRadius to width minus thumbRadius. With
                    // width 300 px and radius 10 px, the track is 280 and a fraction of 0.25 puts
                    // the centre at 80.
                    val thumbCenterX = thumbRadiusPx + trackWidth * fraction
                    // Centres the label on the thumb: a 40 px label at centre 80 goes to x 60. A y
                    // of minus its height puts its bottom on the slider's top edge.
                    label.placeRelative(
                        (thumbCenterX - label.width / 2f).roundToInt(),
                        -label.height
                    )
                }
            }
        }
    }

    Layout(
        content = {
            Slider(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                colors = colors,
                interactionSource = interactionSource,
                valueRange = valueRange,
                steps = steps,
                onValueChangeFinished = onValueChangeFinished
            )
            if (isSliderLabelVisible && hasLabel) {
                // The background uses the thumb colour for the current enabled state, so the label
                // matches the thumb.
                LorsatorText(
                    text = tickMarkLabel!!,
                    modifier = Modifier
                        .background(
                            color = thumbColor.value,
                            shape = SliderUtils.TickMarkShape
                        )
                        .padding(SliderUtils.TickMarkContentPadding)
                        .clip(SliderUtils.TickMarkShape),
                    style = tickMarkTextStyle.copy(color = tickMarkTextColor)
                )
            }
        },
        modifier = sliderModifier,
        measurePolicy = measurePolicy
    )

    if (hasLabel) {
        // The collector runs only while a label exists and restarts if a different interaction
        // source is passed in.
        LaunchedEffect(interactionSource) {
            // Press and drag start show the label; release, press cancel, drag stop and drag
            // cancel hide it; any other interaction is ignored.
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press,
                    is DragInteraction.Start -> isSliderLabelVisible = true
                    is PressInteraction.Release,
                    is PressInteraction.Cancel,
                    is DragInteraction.Stop,
                    is DragInteraction.Cancel -> isSliderLabelVisible = false
                }
            }
        }
    }
}
