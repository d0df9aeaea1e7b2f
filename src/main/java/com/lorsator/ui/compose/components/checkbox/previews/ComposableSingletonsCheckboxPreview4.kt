/*
 * Draws an unchecked LorsatorCheckbox with its fourth argument, false, passed explicitly. The mask
 * 0b11110100 has bit 3 clear, so that argument is not defaulted. The flags 0b110000110110 mark the
 * first, second and fourth arguments with the same three-bit pattern.
 */
package com.lorsator.ui.compose.components.checkbox.previews

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lorsator.ui.compose.components.checkbox.LorsatorCheckbox

internal
object ComposableSingletonsCheckboxPreview4 : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    // For example, changed 2 with a skipping composer takes the else branch, while changed 8 gives
    // 8 and 11 = 8 and the body runs.
    if (changed and 11 != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1262185742, changed, -1,
            "com.lorsator.ui.compose.components.checkbox.previews.ComposableSingletons${"$"}CheckboxPreviewKt.lambda-4.<anonymous> (CheckboxPreview.kt:45)")
      }
      // trailing arguments: composer, changed flags, default mask
      LorsatorCheckbox(
        false,
        ComposableSingletonsCheckboxPreview4OnCheckedChange,
        null,
        false,
        null,
        null,
        null,
        null,
        composer,
        0b110000110110,
        0b11110100)
      // This pairs with traceEventStart, and runs only while tracing is active.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
