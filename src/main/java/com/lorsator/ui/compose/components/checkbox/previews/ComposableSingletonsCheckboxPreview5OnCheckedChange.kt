/*
 * A callback that ignores the checked value it is given, leaving everything unchanged.
 */
package com.lorsator.ui.compose.components.checkbox.previews

internal
object ComposableSingletonsCheckboxPreview5OnCheckedChange : Function1<Boolean, Unit> {
  override operator fun invoke(checked: Boolean) {
  }
}
