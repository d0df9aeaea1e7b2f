/*
 * A callback that receives the checked value and does nothing with it.
 */
package com.lorsator.ui.compose.components.checkbox.previews

internal
object ComposableSingletonsCheckboxPreview4OnCheckedChange : Function1<Boolean, Unit> {
  override operator fun invoke(checked: Boolean) {
  }
}
