/*
 * Wraps the Material Switch with the app's color defaults, a disabled dimming alpha and a composed
 * test tag. The caller owns the checked state: the switch shows whatever `checked` it is given and
 * reports taps through `onCheckedChange`. The preview keeps that state in `remember` and flips it
 * on each callback.
 */
package com.lorsator.ui.compose.components.switch_

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.theme.LorsatorTheme

/**
 * Base tag handed to `ComponentUtils.buildTestTag` together with the optional per-instance
 * `testTag`.
 */
const val LORSATOR_SWITCH_TEST_TAG = "LorsatorSwitch"

/**
 * Stores no state, so a caller that ignores `onCheckedChange` leaves the switch unchanged. The
 * default interaction source is remembered at the call site, so it survives recomposition.
 */
@Composable
public fun LorsatorSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SwitchColors = SwitchUtils.colors(),
    testTag: String? = null
) {
    // Disabled switches are drawn with the disabled content alpha
    val contentAlpha = if (enabled) {
        // When enabled, the ambient alpha is kept, so any enclosing `LocalContentAlpha` provider
        // still applies.
        LocalContentAlpha.current
    } else {
        // `SwitchUtils.colors` makes the disabled colors equal the enabled ones by default, so
        // this alpha is the only visible sign of the disabled state.
        ContentAlpha.disabled
    }
    // The caller's modifier comes first, and the alpha and test tag are appended after it.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier
            .alpha(contentAlpha)
            .testTag(ComponentUtils.buildTestTag(LORSATOR_SWITCH_TEST_TAG, testTag)),
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors
    )
}

@Composable
@Preview
private fun LorsatorSwitchStatesPreview() {
    LorsatorTheme {
        Column(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {

            // The state lives inside the Column's content, so it persists across recompositions of
            // the preview.
            var checked by remember { mutableStateOf(false) }

            // The callback ignores its argument and negates local state. This matches here because
            // it is only called after a tap on a switch showing `checked`.
            LorsatorSwitch(
                checked = checked,
                onCheckedChange = {
                    checked = !checked
                }
            )
        }
    }
}
