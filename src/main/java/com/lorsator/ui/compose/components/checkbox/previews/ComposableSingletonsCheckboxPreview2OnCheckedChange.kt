/*
 * A callback that accepts the checked flag and discards it, changing nothing.
 */
package com.lorsator.ui.compose.components.checkbox.previews

internal
object ComposableSingletonsCheckboxPreview2OnCheckedChange : Function1<Boolean, Unit> {
  override operator fun invoke(checked: Boolean) {
  }
}
