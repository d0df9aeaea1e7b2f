/*
 * Draws a checked LorsatorCheckbox with the text "Hello" and with its fifth argument, false, given
 * explicitly. The default mask 0b11101000 clears bits 0, 1, 2 and 4, so those four arguments are
 * passed. The changed flags 0b110000110110110 add a three-bit group in bits 13 to 15 for the fifth
 * argument.
 */
package com.lorsator.ui.compose.components.checkbox.previews

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lorsator.ui.compose.components.checkbox.LorsatorCheckbox

internal
object ComposableSingletonsCheckboxPreview6 : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    // For example, changed 2 on a skipping composer goes to skipToGroupEnd, while changed 0
    // composes the checkbox.
    if (changed and 11 != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1294304527, changed, -1,
            "com.lorsator.ui.compose.components.checkbox.previews.ComposableSingletons${"$"}CheckboxPreviewKt.lambda-6.<anonymous> (CheckboxPreview.kt:69)")
      }
      // trailing arguments: composer, changed flags, default mask
      LorsatorCheckbox(
        true,
        ComposableSingletonsCheckboxPreview6OnCheckedChange,
        "Hello",
        null,
        false,
        null,
        null,
        null,
        composer,
        0b110000110110110,
        0b11101000)
      // This closes the trace event only while tracing is active, matching the start above.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
