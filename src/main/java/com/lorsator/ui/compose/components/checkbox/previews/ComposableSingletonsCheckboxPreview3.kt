/*
 * Draws a checked LorsatorCheckbox that also supplies its fourth argument, false. The default mask
 * 0b11110100 clears bits 0, 1 and 3, so those three arguments are passed explicitly. The changed
 * flags 0b110000110110 carry a three-bit group for the fourth argument in bits 10 to 12.
 */
package com.lorsator.ui.compose.components.checkbox.previews

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lorsator.ui.compose.components.checkbox.LorsatorCheckbox

internal
object ComposableSingletonsCheckboxPreview3 : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    // When changed and 11 equals 2 and the composer is skipping, the else branch jumps past this
    // group.
    if (changed and 11 != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1981515091, changed, -1,
            "com.lorsator.ui.compose.components.checkbox.previews.ComposableSingletons${"$"}CheckboxPreviewKt.lambda-3.<anonymous> (CheckboxPreview.kt:33)")
      }
      // trailing arguments: composer, changed flags, default mask
      LorsatorCheckbox(
        true,
        ComposableSingletonsCheckboxPreview3OnCheckedChange,
        null,
        false,
        null,
        null,
        null,
        null,
        composer,
        0b110000110110,
        0b11110100)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // This reuses whatever this group emitted last time, without calling LorsatorCheckbox.
      composer.skipToGroupEnd()
    }
  }
}
