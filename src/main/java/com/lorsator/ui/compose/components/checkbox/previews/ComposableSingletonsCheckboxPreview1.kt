/*
 * Draws a checked LorsatorCheckbox with a callback that does nothing, and skips the group when its
 * inputs are unchanged. The default mask 0b11111100 sets bits 2 to 7, so only the first two
 * arguments are supplied and the later parameters take their defaults.
 */
package com.lorsator.ui.compose.components.checkbox.previews

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lorsator.ui.compose.components.checkbox.LorsatorCheckbox

internal
object ComposableSingletonsCheckboxPreview1 : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    // For example, changed 2 gives 2 and 11 = 2, so a skipping composer reuses its earlier output,
    // while changed 3 gives 3 and forces a redraw.
    if (changed and 11 != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1439582025, changed, -1,
            "com.lorsator.ui.compose.components.checkbox.previews.ComposableSingletons${"$"}CheckboxPreviewKt.lambda-1.<anonymous> (CheckboxPreview.kt:11)")
      }
      // trailing arguments: composer, changed flags, default mask
      LorsatorCheckbox(
        true,
        ComposableSingletonsCheckboxPreview1OnCheckedChange,
        null,
        false,
        null,
        null,
        null,
        null,
        composer,
        0b110110,
        0b11111100)
      // This closes the trace section only when tracing was opened above.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
