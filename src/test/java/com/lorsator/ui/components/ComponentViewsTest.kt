/*
 * Tests two custom views under plain Robolectric with a bare Application. The masked view gets its
 * mask written by reflection and must accept a touch at its centre. The balls view is built over a
 * context whose Resources return fixed pixel sizes, so its layout params can be checked as plain
 * numbers. Drawing again with a different highlight must reuse the existing children and resize
 * them to match.
 */
package com.lorsator.ui.components

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import com.google.android.flexbox.FlexboxLayout
import com.lorsator.ui.R
import com.lorsator.ui.components.lottery.LotteryBallInfo
import com.lorsator.ui.components.lottery.LotteryBallsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The ui views' own resources (attributes, dimensions) are not in this build's resource table, so
 * the mask is set on the field and the balls view reads its sizes from stand-in resources.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentViewsTest {
  private val app: Context = RuntimeEnvironment.getApplication()

  @Test
  fun maskedViewTakesTouchesInsideItsMask() {
    val view = MaskImageView(app)
    // A black ColorDrawable covers the whole view, so the point (50, 50) lies inside the mask.
    MaskImageView::class.java.getDeclaredField("mask").apply { isAccessible = true }
      .set(view, ColorDrawable(Color.BLACK))
    view.layout(0, 0, 100, 100)
    // The listener consumes every event it gets, so dispatchTouchEvent returns true only if the
    // view passes the touch on rather than dropping it.
    view.setOnTouchListener { _, _ -> true }
    assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 50f, 0)))
  }

  @Test
  fun reusedBallsTakeTheSizeOfTheirHighlightState() {
    val sizes = mapOf(R.dimen.lottery_balls_view_ball_size to 32, R.dimen.lottery_balls_view_item_size to 40,
      R.dimen.lottery_balls_view_plus_size to 24)
    val resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
      // Ball 32, item 40 and plus 24 pixels; any other dimension reads as 20.
      override fun getDimensionPixelSize(id: Int) = sizes[id] ?: 20
      override fun getDimension(id: Int) = 1f
      override fun getText(id: Int): CharSequence = "plus"
    }
    val view = LotteryBallsView(object : ContextWrapper(app) {
      override fun getResources() = resources
    })
    val plain = LotteryBallInfo("7", Color.WHITE, Color.GRAY, null, Color.BLACK)
    val lit = plain.copy(highlightBorderColor = Color.RED)
    fun params(index: Int) = view.getChildAt(index).layoutParams as FlexboxLayout.LayoutParams

    view.draw(listOf(plain, plain), listOf(plain))
    val firstBall: View = view.getChildAt(0)
    view.draw(listOf(lit, plain), listOf(lit))
    // An identity check: the second draw reused the first child instead of creating a new one.
    assertTrue(firstBall === view.getChildAt(0))
    // A highlighted draw gives the item size 40 with no left margin.
    assertEquals(listOf(40, 0), params(0).let { listOf(it.width, it.leftMargin) })
    assertEquals(listOf(40, 0), params(3).let { listOf(it.width, it.leftMargin) })
    // The child at index 1 starts a new flex line.
    assertTrue(params(1).isWrapBefore)

    view.draw(listOf(plain, plain), listOf(plain))
    // A plain draw gives the ball size 32 with a left margin of 4, which equals (40 − 32) / 2.
    assertEquals(listOf(32, 4), params(0).let { listOf(it.width, it.leftMargin) })
    assertEquals(listOf(32, 4), params(3).let { listOf(it.width, it.leftMargin) })
  }
}
