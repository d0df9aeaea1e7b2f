/*
 * Holds six shared composable lambdas, each wrapping one of the checkbox bodies below so that each
 * one is built once and reused across compositions. Each key passed here matches the key that the
 * same body later passes to traceEventStart.
 */
package com.lorsator.ui.compose.components.checkbox.previews

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$CheckboxPreviewKt` {
  /**
   * Every field is exposed as a plain static field and cast to Function2, and the false argument
   * creates the lambda as untracked.
   */
  @JvmField
  val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1439582025, false, ComposableSingletonsCheckboxPreview1) as Function2<Composer, Int, Unit>

  @JvmField
  val lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1707748010, false, ComposableSingletonsCheckboxPreview2) as Function2<Composer, Int, Unit>

  @JvmField
  val lambda_3: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1981515091, false, ComposableSingletonsCheckboxPreview3) as Function2<Composer, Int, Unit>

  @JvmField
  val lambda_4: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1262185742, false, ComposableSingletonsCheckboxPreview4) as Function2<Composer, Int, Unit>

  @JvmField
  val lambda_5: Function2<Composer, Int, Unit> =
      composableLambdaInstance(467086421, false, ComposableSingletonsCheckboxPreview5) as Function2<Composer, Int, Unit>

  @JvmField
  val lambda_6: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1294304527, false, ComposableSingletonsCheckboxPreview6) as Function2<Composer, Int, Unit>
}
