/*
 * Draws text over a left-to-right gradient background with two rounded corners. Init reads the
 * colors and radius from attributes, falling back to resource defaults, and then applies fixed
 * padding, text appearance and color. onSizeChanged rebuilds the shader and path, and onDraw
 * paints them beneath the text, so no background appears before the first size change.
 */
package com.lorsator.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.core.widget.TextViewCompat
import com.google.android.material.textview.MaterialTextView
import com.lorsator.presentation.ktx.android.getColorCompat
import com.lorsator.ui.R

/**
 * TextView made to display a callout in it.
 *
 * This includes a LinearGradient, a large padding and rounded corners.
 */
class CalloutTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialTextView(context, attrs, defStyle) {
    /**
     * Color at the right edge; it cannot change after init because the setter is private.
     */
    @ColorInt
    var backgroundColorEnd: Int
        private set

    @ColorInt
    var backgroundColorStart: Int
        private set

    /**
     * Radius in pixels for the two rounded corners.
     */
    @Dimension
    var cornerRadius: Int
        private set

    /**
     * Anti-aliasing smooths the curved corners; the shader is set in onSizeChanged.
     */
    private val backgroundPaint = Paint()
        .apply {
            isAntiAlias = true
        }
    private val backgroundPath = Path()

    init {
        context.theme
            .obtainStyledAttributes(attrs, R.styleable.CalloutTextView, 0, 0)
            .apply {
                try {
                    backgroundColorEnd = getColor(
                        R.styleable.CalloutTextView_backgroundColorEnd,
                        context.getColorCompat(R.color.callout_dark)
                    )
                    backgroundColorStart = getColor(
                        R.styleable.CalloutTextView_backgroundColorStart,
                        context.getColorCompat(R.color.callout_light)
                    )
                    cornerRadius = getDimensionPixelSize(
                        R.styleable.CalloutTextView_cornerRadius,
                        resources.getDimensionPixelSize(R.dimen.callout_text_view_corner_radius)
                    )
                } finally {
                    recycle()
                }
            }

        with(resources) {
            val horizontalPadding = getDimensionPixelSize(R.dimen.callout_text_view_padding_horizontal)
            val verticalPadding = getDimensionPixelSize(R.dimen.callout_text_view_padding_vertical)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }

        // Init runs after the superclass constructor has applied XML attributes, so these calls
        // override any text appearance or color set in layout.
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Lorsator_Overline)
        setTextColor(context.getColorCompat(R.color.ui_color_06))
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn before super.onDraw so the text lands on top.
        canvas.drawPath(backgroundPath, backgroundPaint)

        super.onDraw(canvas)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        // For a width of 200 px, x = 0 gets backgroundColorStart and x = 200 gets
        // backgroundColorEnd.
        backgroundPaint.shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            backgroundColorStart,
            backgroundColorEnd,
            Shader.TileMode.CLAMP
        )

        backgroundPath.reset()
        // Radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left corners.
        // With a radius of 16, only the top-right and bottom-left corners round by 16 px.
        backgroundPath.addRoundRect(
            /* rect= */ RectF(0f, 0f, width.toFloat(), height.toFloat()),
            /* radii= */ floatArrayOf(
            0f,
            0f,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            0f,
            0f,
            cornerRadius.toFloat(),
            cornerRadius.toFloat()
        ),
            /* dir= */ Path.Direction.CW
        )
    }
}
