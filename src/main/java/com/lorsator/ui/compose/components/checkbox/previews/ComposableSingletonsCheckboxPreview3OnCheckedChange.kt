/*
 * A callback that receives the checked value and performs no action.
 */
package com.lorsator.ui.compose.components.checkbox.previews

internal
object ComposableSingletonsCheckboxPreview3OnCheckedChange : Function1<Boolean, Unit> {
  override operator fun invoke(checked: Boolean) {
  }
}
