/*
 * A change callback that ignores the new checked value and does nothing.
 */
package com.lorsator.ui.compose.components.checkbox.previews

internal
object ComposableSingletonsCheckboxPreview1OnCheckedChange : Function1<Boolean, Unit> {
  override operator fun invoke(checked: Boolean) {
  }
}
