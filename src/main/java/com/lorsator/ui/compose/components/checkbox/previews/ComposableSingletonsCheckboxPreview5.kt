/*
 * Draws a checked LorsatorCheckbox labelled with the text "Hello" as its third argument. The
 * default mask 0b11111000 clears bits 0 to 2, so the first three arguments are supplied. The flags
 * 0b110110110 repeat one three-bit pattern across bits 1 to 9 for those three arguments.
 */
package com.lorsator.ui.compose.components.checkbox.previews

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lorsator.ui.compose.components.checkbox.LorsatorCheckbox

internal
object ComposableSingletonsCheckboxPreview5 : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    // Rendering happens when changed and 11 differs from 2 or when the composer is not skipping.
    // For example, changed 1 gives 1, so the body runs.
    if (changed and 11 != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(467086421, changed, -1,
            "com.lorsator.ui.compose.components.checkbox.previews.ComposableSingletons${"$"}CheckboxPreviewKt.lambda-5.<anonymous> (CheckboxPreview.kt:57)")
      }
      // trailing arguments: composer, changed flags, default mask
      LorsatorCheckbox(
        true,
        ComposableSingletonsCheckboxPreview5OnCheckedChange,
        "Hello",
        null,
        false,
        null,
        null,
        null,
        composer,
        0b110110110,
        0b11111000)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // This skips to the end of the group, keeping the previously composed checkbox.
      composer.skipToGroupEnd()
    }
  }
}
