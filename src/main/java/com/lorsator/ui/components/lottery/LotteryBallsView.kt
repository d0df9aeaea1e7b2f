/*
 * Lays out lottery number balls in a wrapping row, followed, when bonus numbers exist, by a tinted
 * plus icon and the bonus balls. Sizes come from styled attributes with dimension defaults, and
 * each child fills a square cell of itemSize so that rows line up. setLotteryBallInfo waits for
 * the first pre-draw to learn the view's width and then calls draw. draw either rebuilds every
 * child or, when the child count and types already match the new lists, updates the existing views
 * in place. An optional idling resource stays busy from each request until its drawing finishes.
 */
package com.lorsator.ui.components.lottery

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.test.espresso.idling.CountingIdlingResource
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.AlignSelf
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textview.MaterialTextView
import com.lorsator.ui.R
import com.lorsator.ui.shared.R as SharedR

open class LotteryBallsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FlexboxLayout(context, attrs, defStyle) {

    /**
     * This is meant to be used for tests. Do not use it directly.
     */
    var countingIdlingResource: CountingIdlingResource? = null

    /**
     * Side in pixels of a normal ball; a highlighted ball takes the full itemSize instead.
     */
    private val ballSize: Int
    /**
     * Side of the square cell each child occupies, margins included; it must be at least ballSize
     * and plusSize.
     */
    private val itemSize: Int
    private val plusSize: Int
    /**
     * Margin on each side of a normal ball that pads it out to itemSize; for example, itemSize 48
     * and ballSize 40 give 4.
     */
    private val itemMargin: Int

    /**
     * Besides storing the tint, the setter retints the first ImageView child already present, and
     * draw reapplies the stored tint to the plus view on each call.
     */
    var plusTintList: ColorStateList? = null
        set(value) {
            field = value
            val plusImageView = children.firstOrNull { it is ImageView } as? ImageView
            plusImageView?.let { ImageViewCompat.setImageTintList(it, value) }
        }

    /**
     * Holds -1 until the first pre-draw stores the measured width, so setLotteryBallInfo must
     * defer drawing until then; after that, later calls draw at once using this stored width.
     */
    @VisibleForTesting
    internal var alreadyMeasuredWidth = -1

    init {
        val styleable = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LotteryBallsView, 0, 0
        )
        // The TypedArray is recycled in finally, even when a lookup throws.
        try {
            ballSize = styleable.getDimensionPixelSize(
                R.styleable.LotteryBallsView_ballSize,
                resources.getDimensionPixelSize(R.dimen.lottery_balls_view_ball_size)
            )
            itemSize = styleable.getDimensionPixelSize(
                R.styleable.LotteryBallsView_itemSize,
                resources.getDimensionPixelSize(R.dimen.lottery_balls_view_item_size)
            )
            plusSize = styleable.getDimensionPixelSize(
                R.styleable.LotteryBallsView_plusSize,
                resources.getDimensionPixelSize(R.dimen.lottery_balls_view_plus_size)
            )
            // Null when the attribute is absent; the setter runs here while the layout has no
            // children yet, so it only stores the value.
            plusTintList = styleable.getColorStateList(R.styleable.LotteryBallsView_plusTint)
        } finally {
            styleable.recycle()
        }

        // Each check throws IllegalArgumentException on failure, since the margins derived from
        // these differences would otherwise be negative.
        require(itemSize >= ballSize)
        require(itemSize >= plusSize)

        itemMargin = (itemSize - ballSize) / 2

        // Children flow left to right and wrap onto new rows, centered along both axes.
        alignContent = AlignContent.CENTER
        alignItems = AlignItems.CENTER
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.WRAP
    }

    /**
     * numbersInfo must not be empty, but additionalNumbersInfo may be, in which case no plus icon
     * is added.
     */
    fun setLotteryBallInfo(numbersInfo: List<LotteryBallInfo>, additionalNumbersInfo: List<LotteryBallInfo>) {
        require(numbersInfo.isNotEmpty())

        // Each increment is paired with exactly one decrement after drawing, whether drawing
        // happens now or at the next pre-draw.
        countingIdlingResource?.increment()

        if (alreadyMeasuredWidth >= 0) {
            draw(numbersInfo, additionalNumbersInfo)
            countingIdlingResource?.decrement()
        } else {
            // Drawing waits until layout has run so the width used to decide wrapping is known.
            doOnPreDraw {
                alreadyMeasuredWidth = measuredWidth

                draw(numbersInfo, additionalNumbersInfo)

                countingIdlingResource?.decrement()
            }
        }
    }

    /**
     * Children are kept in the order numbers, then the plus icon (only when bonus numbers exist),
     * then bonus numbers; canComponentBeReUsed checks this same order by index.
     */
    @VisibleForTesting
    internal fun draw(
        numbers: List<LotteryBallInfo>,
        bonusNumbers: List<LotteryBallInfo>
    ) {
        // Figure out whether the existing child views can be re-used
        val reUseContentInside = canComponentBeReUsed(numbers.size, bonusNumbers.size)
        // A mismatch in count or child types discards every child, and the layout is built again.
        if (reUseContentInside.not()) {
            removeAllViews()
        }

        numbers.forEachIndexed { index, lotteryBallInfo ->
            val ball: MaterialTextView = if (reUseContentInside) {
                (getChildAt(index) as MaterialTextView).apply {
                    // Size and margins follow the current highlight state; the wrap is kept.
                    val wrapBefore = (layoutParams as FlexboxLayout.LayoutParams).isWrapBefore
                    // The highlight state can change between calls, so the params are rebuilt, but
                    // the wrap flag set when the ball was created carries over.
                    layoutParams = createLayoutParams(lotteryBallInfo.isHighlighted).apply {
                        isWrapBefore = wrapBefore
                    }
                }
            } else {
                createBall().apply {
                    layoutParams = createLayoutParams(lotteryBallInfo.isHighlighted).apply {
                        // For example, five numbers with itemSize 48 give index 4 and (4 + 3) * 48
                        // = 336, so a measured width of 300 makes the last number ball start a new
                        // row.
                        if (index == numbers.size - 1) {
                            // The last number ball moves to a new row when there is no room left for it,
                            // the plus sign and the first bonus ball in the current row
                            isWrapBefore =
                                (bonusNumbers.isNotEmpty() && alreadyMeasuredWidth < (index + 3) * itemSize)
                        }
                    }
                }
            }

            ball.apply {
                // A new drawable is built for every ball on every call, so the colors and border
                // follow the latest info.
                background = getBallDrawable(lotteryBallInfo)
                text = lotteryBallInfo.number
                setTextColor(lotteryBallInfo.numberColor)
            }

            // Reused views are only invalidated, while new ones are appended in list order, which
            // fixes the index each one is later found at.
            if (reUseContentInside) {
                ball.invalidate()
            } else {
                addView(ball)
            }
        }

        if (bonusNumbers.isNotEmpty()) {
            // Pads the plus icon out to itemSize, the same way itemMargin does for balls.
            val margin: Int = (itemSize - plusSize) / 2
            val plusView: ImageView = if (reUseContentInside) {
                getChildAt(numbers.size) as ImageView
            } else {
                ImageView(context).apply {
                    id = View.generateViewId()
                    contentDescription =
                        context.getString(R.string.lottery_balls_plus_content_description)
                    layoutParams = FlexboxLayout.LayoutParams(plusSize, plusSize).apply {
                        alignSelf = AlignSelf.CENTER
                        setMargins(margin, margin, margin, margin)
                    }
                    setImageResource(SharedR.drawable.ic_add)
                }
            }

            // The tint is applied on both paths, so a tint set between calls also reaches a reused
            // icon.
            ImageViewCompat.setImageTintList(plusView, plusTintList)

            if (reUseContentInside) {
                plusView.invalidate()
            } else {
                addView(plusView)
            }
        }

        bonusNumbers.forEachIndexed { index, lotteryBallInfo ->
            val ball: MaterialTextView = if (reUseContentInside) {
                (getChildAt(numbers.size + index + 1) as MaterialTextView).apply {
                    layoutParams = createLayoutParams(lotteryBallInfo.isHighlighted)
                }
            } else {
                createBall().apply {
                    layoutParams = createLayoutParams(lotteryBallInfo.isHighlighted)
                }
            }

            ball.apply {
                background = getBallDrawable(lotteryBallInfo)
                text = lotteryBallInfo.number
                setTextColor(lotteryBallInfo.numberColor)
            }

            if (reUseContentInside) {
                ball.invalidate()
            } else {
                addView(ball)
            }
        }
        invalidate()
    }

    /**
     * Each ball is a centered text view whose text auto-sizes uniformly from 1 px up to the
     * headline7 size, in steps of 1 sp converted to whole pixels; the trailing 0 selects pixels as
     * the unit.
     */
    private fun createBall() = MaterialTextView(context).apply {
        id = View.generateViewId()
        gravity = Gravity.CENTER

        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            this,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this, 1,
            resources.getDimensionPixelSize(R.dimen.text_appearance_headline7_text_size),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                1f,
                resources.displayMetrics
            ).toInt(),
            0
        )
        TextViewCompat.setTextAppearance(
            this,
            R.style.TextAppearance_Lorsator_Headline7
        )
    }

    /**
     * Highlighted balls fill the whole cell with no margin, while normal balls use ballSize plus
     * itemMargin on each side, so both take itemSize overall.
     */
    private fun createLayoutParams(isHighlighted: Boolean): FlexboxLayout.LayoutParams {
        val margin: Int
        val size: Int
        if (isHighlighted) {
            margin = 0
            size = itemSize
        } else {
            margin = itemMargin
            size = ballSize
        }
        return FlexboxLayout.LayoutParams(size, size).apply {
            alignSelf = AlignSelf.CENTER
            setMargins(margin, margin, margin, margin)
        }
    }

    /**
     * When there is a highlight border color, this returns two layered shapes. The bottom shape
     * strokes borderColor at the base plus highlight width, and the top shape strokes only the
     * highlight width in the highlight color over a transparent fill. Otherwise it returns a
     * single shape with the base border. Every shape uses corner radius itemSize.
     */
    private fun getBallDrawable(lotteryBallInfo: LotteryBallInfo): Drawable {
        val baseBorderSize =
            resources.getDimension(R.dimen.lottery_balls_view_normal_border_size)
        val highlightBorderColor = lotteryBallInfo.highlightBorderColor
        return if (highlightBorderColor != null) {
            val highlightBorderSize = resources.getDimension(
                R.dimen.lottery_balls_view_highlight_border_size
            )
            val backgroundShape = MaterialShapeDrawable().apply {
                fillColor = ColorStateList.valueOf(lotteryBallInfo.ballBackgroundColor)
                strokeColor = ColorStateList.valueOf(lotteryBallInfo.borderColor)
                strokeWidth = baseBorderSize + highlightBorderSize
                shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCorners(CornerFamily.ROUNDED, itemSize.toFloat())
                    .build()
            }
            val topShape = MaterialShapeDrawable().apply {
                fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
                strokeColor = ColorStateList.valueOf(highlightBorderColor)
                strokeWidth = highlightBorderSize
                shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCorners(CornerFamily.ROUNDED, itemSize.toFloat())
                    .build()
            }
            LayerDrawable(arrayOf<Drawable>(backgroundShape, topShape))
        } else {
            MaterialShapeDrawable().apply {
                fillColor = ColorStateList.valueOf(lotteryBallInfo.ballBackgroundColor)
                strokeColor = ColorStateList.valueOf(lotteryBallInfo.borderColor)
                strokeWidth = baseBorderSize
                shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCorners(CornerFamily.ROUNDED, itemSize.toFloat())
                    .build()
            }
        }
    }

    /**
     * Returns true only when the existing children match the new lists one to one: the same total
     * count, text views at every number and bonus position, and an ImageView at index numbersSize
     * when bonus numbers exist.
     */
    private fun canComponentBeReUsed(numbersSize: Int, bonusNumbersSize: Int): Boolean {
        val count = childCount
        // An empty layout, as on the first call, is always rebuilt.
        if (count == 0) {
            return false
        }

        val hasPlusSignInTheMiddle = bonusNumbersSize > 0
        val expectedSize = if (hasPlusSignInTheMiddle) {
            // For example, 6 numbers and 2 bonus numbers expect 6 + 1 + 2 = 9 children.
            numbersSize + 1 + bonusNumbersSize
        } else {
            numbersSize
        }

        if (count != expectedSize) {
            return false
        }

        for (i in 0 until numbersSize) {
            val childAt = getChildAt(i)
            if (childAt !is MaterialTextView) {
                return false
            }
        }

        if (!hasPlusSignInTheMiddle) {
            return true
        }

        val childAt = getChildAt(numbersSize)
        if (childAt !is ImageView) {
            return false
        }

        for (i in numbersSize + 1 until numbersSize + 1 + bonusNumbersSize) {
            val childAt = getChildAt(i)
            if (childAt !is MaterialTextView) {
                return false
            }
        }
        return true
    }
}
