package com.lorsator.ui.compose.components.checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.material.CheckboxColors
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.text.LorsatorText

/**
 * Base tag, combined with the caller's optional testTag through ComponentUtils.buildTestTag.
 */
const val LORSATOR_CHECKBOX_TEST_TAG = "LorsatorCheckbox"

/**
 * A compound composable that adds a [LorsatorText] content composable next to the [Checkbox] one.
 *
 * The Checkbox itself is a component that allows users to select or deselect one or more items in a list, or to choose elements in a form.
 * It is usually displayed with a [LorsatorText] indicating either the item in list or the form element.
 *
 * This compound composable uses internally the [TriStateCheckbox] by
 * decorating it with a [LorsatorText] next to it.
 *
 * @param checked whether Checkbox is checked or not
 * @param onCheckedChange callback in order to handle the click and updating the state
 * @param text checkbox text
 * @param modifier a [Modifier]
 * @param enabled whether the checkbox is enabled or not
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this
 * checkbox. You can create and pass in your own remembered [MutableInteractionSource] if you want to observe
 * [Interaction]s and customize the appearance / behavior of this checkbox in different states.
 * @param colors the colors to be used for the [TriStateCheckbox]. The defaults are [CheckboxUtils.checkboxColors].
 * @param testTag string used for testing with [ComposeTestRule]
 *
 * @see [TriStateCheckbox]
 * @see [LorsatorText]
 */
@Composable
fun LorsatorCheckbox(
	checked: Boolean,
	onCheckedChange: ((Boolean) -> Unit)?,
	text: String,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	colors: CheckboxColors = CheckboxUtils.checkboxColors(),
	testTag: String? = null
) {
	// The text overload only wraps the label into the content slot of the general overload.
	LorsatorCheckbox(
		checked = checked,
		onCheckedChange = onCheckedChange,
		modifier = modifier,
		enabled = enabled,
		interactionSource = interactionSource,
		colors = colors,
		testTag = testTag
	) {
		
		// A disabled checkbox dims its label to the disabled alpha. An enabled one keeps the
		// ambient alpha.
		val contentAlpha = if (enabled) {
			LocalContentAlpha.current
		} else {
			ContentAlpha.disabled
		}
		
		LorsatorText(
			text = text,
			modifier = Modifier.alpha(contentAlpha)
		)
	}
}

/**
 * The Checkbox itself is a component that allows users to select or deselect one or more items in a list, or to choose elements in a form.
 * It is usually displayed with a [LorsatorText] indicating either the item in list or the form element.
 *
 * This composable uses internally the [TriStateCheckbox] and lets clients express their own
 * decoration composable next to it: eg. an image composable.
 *
 * @param checked whether Checkbox is checked or not
 * @param onCheckedChange callback in order to handle the click and updating the state
 * @param content content composable lambda to express decoration for Checkbox
 * @param modifier a [Modifier]
 * @param enabled whether the checkbox is enabled or not
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this
 * checkbox. You can create and pass in your own remembered [MutableInteractionSource] if you want to observe
 * [Interaction]s and customize the appearance / behavior of this checkbox in different states.
 * @param colors the colors to be used for the [TriStateCheckbox]. The defaults are [CheckboxUtils.checkboxColors].
 * @param testTag string used for testing with [ComposeTestRule]
 *
 * @see [TriStateCheckbox]
 * @see [LorsatorText]
 */
@Composable
fun LorsatorCheckbox(
	checked: Boolean,
	onCheckedChange: ((Boolean) -> Unit)?,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	colors: CheckboxColors = CheckboxUtils.checkboxColors(),
	testTag: String? = null,
	content: @Composable () -> Unit = {},
) {
	// Maps true to On and false to Off, so Indeterminate is never shown here.
	val toggleableState = ToggleableState(checked)
	
	// Remembered per state so the semantics block is recreated only when the state flips. It sits
	// on the Row, so the whole row, text included, reports the toggle state.
	val setToggleableStateSemanticsAction = remember<SemanticsPropertyReceiver.() -> Unit>(toggleableState) {
		{ this.toggleableState = toggleableState }
	}
	// Keyed on both checked and the callback, so the click lambda keeps its identity across
	// recompositions and is rebuilt only when either changes. Each click reports the negated
	// state, so checked true sends false. A null callback passes null to TriStateCheckbox, which
	// leaves the box itself non-interactive.
	val onClickOrNullLambda = if (onCheckedChange != null) { remember(checked, onCheckedChange) { { onCheckedChange(!checked) } } } else null
	
	Row(
		modifier = modifier
			.semantics(properties = setToggleableStateSemanticsAction)
			.testTag(ComponentUtils.buildTestTag(LORSATOR_CHECKBOX_TEST_TAG, testTag)),
		verticalAlignment = Alignment.CenterVertically
	) {
		// The checkbox is placed first, so the content follows it in reading order.
		TriStateCheckbox(toggleableState, onClickOrNullLambda, enabled = enabled, interactionSource = interactionSource, colors = colors)
		content()
	}
}
