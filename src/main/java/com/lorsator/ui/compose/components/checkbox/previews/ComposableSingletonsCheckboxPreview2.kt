/*
 * Draws an unchecked LorsatorCheckbox whose callback does nothing, inside a group that can be
 * skipped. The changed flags 0b110110 repeat one three-bit pattern for the first two arguments,
 * and the default mask 0b11111100 leaves parameters from the third onward to their defaults.
 */
package com.lorsator.ui.compose.components.checkbox.previews

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lorsator.ui.compose.components.checkbox.LorsatorCheckbox

internal
object ComposableSingletonsCheckboxPreview2 : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    // For example, changed 0 gives 0 and 11 = 0, which is not 2, so the body runs even when the
    // composer could skip.
    if (changed and 11 != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1707748010, changed, -1,
            "com.lorsator.ui.compose.components.checkbox.previews.ComposableSingletons${"$"}CheckboxPreviewKt.lambda-2.<anonymous> (CheckboxPreview.kt:22)")
      }
      // trailing arguments: composer, changed flags, default mask
      LorsatorCheckbox(
        false,
        ComposableSingletonsCheckboxPreview2OnCheckedChange,
        null,
        false,
        null,
        null,
        null,
        null,
        composer,
        0b110110,
        0b11111100)
      // The trace section ends only if a trace is in progress, which pairs it with the start
      // above.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
