/*
 * Shows a notice banner made of an inflated layout with an icon, a text and an action button,
 * styled from XML attributes. The constructor inflates the binding first. It then assigns action,
 * text and type through their setters, which write straight into the bound views. Setting type
 * picks five resources, replaces the background with a rounded, stroked shape and tints the icon.
 * The setters can be called again after construction.
 */
package com.lorsator.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.lorsator.presentation.ktx.android.getColorCompat
import com.lorsator.presentation.ktx.lorsator.withParagraphSeparation
import com.lorsator.ui.R
import com.lorsator.ui.databinding.ViewBannerBinding

/**
 * A View to display an important notice, with an icon, a text and an optional action button.
 */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated in init before any attribute is applied, because every property setter below writes
     * into it.
     */
    private val binding: ViewBannerBinding

    /** Type of the BannerView. Defines the color and icon to use. */
    var type: Type = Type.WARNING
        set(value) {
            field = value
            // Destructuring is by position, so each branch must list its arguments in this order:
            // background, description, icon, tint, stroke.
            val (backgroundColorRes, contentDescriptionRes, iconDrawableRes, textColorRes, strokeColorRes) = when (value) {
                Type.INFO -> Tuple5(
                    R.color.status_info_background,
                    R.string.banner_view_icon_content_description_info,
                    com.lorsator.ui.shared.R.drawable.ic_info,
                    R.color.status_info,
                    R.color.status_info_border,
                )

                Type.WARNING -> Tuple5(
                    R.color.status_warning_background,
                    R.string.banner_view_icon_content_description_warning,
                    com.lorsator.ui.shared.R.drawable.ic_alert,
                    R.color.status_warning,
                    R.color.status_warning_border,
                )
            }

            // A new drawable is built on each assignment and replaces whatever background the view
            // had before.
            val shapeDrawable = MaterialShapeDrawable()
                .apply {
                    val backgroundColor = context.getColorCompat(backgroundColorRes)
                    val strokeColor = context.getColorCompat(strokeColorRes)
                    fillColor = ColorStateList.valueOf(backgroundColor)
                    setStrokeColor(ColorStateList.valueOf(strokeColor))
                    strokeWidth = resources.getDimension(R.dimen.banner_view_stroke_width)
                    shapeAppearanceModel = ShapeAppearanceModel.Builder()
                        .setAllCorners(CornerFamily.ROUNDED, resources.getDimension(R.dimen.banner_view_stroke_radius))
                        .build()
                }
            background = shapeDrawable

            binding.bannerViewIcon.apply {
                contentDescription = this.context.getString(contentDescriptionRes)
                // The icon is tinted with the type's text color, not its stroke color.
                setColorFilter(context.getColorCompat(textColorRes))
                setImageResource(iconDrawableRes)
            }
        }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ViewBannerBinding.inflate(layoutInflater, this, true)

        context.theme
            .obtainStyledAttributes(attrs, R.styleable.BannerView, 0, 0)
            .apply {
                try {
                    action = getString(R.styleable.BannerView_action)
                    text = getString(R.styleable.BannerView_text)
                    // The attribute is an ordinal into Type, so 0 gives INFO and 1 gives WARNING.
                    // When it is absent the default 0 yields INFO. The WARNING initializer above
                    // set the field directly and never ran the setter.
                    type = Type.values()[getInt(R.styleable.BannerView_type, 0)]
                } finally {
                    // Recycling in finally returns the TypedArray even if a lookup throws.
                    recycle()
                }
            }
    }

    var action: CharSequence?
        set(value) {
            // Null, empty and whitespace-only values all count as no action.
            val hasValue = !value.isNullOrBlank()
            binding.bannerViewAction.apply {
                text = value
                isVisible = hasValue
            }
            // Without a visible button the banner gets size_002 of bottom padding; with one it
            // gets none.
            val bottom = if (hasValue) {
                0
            } else {
                resources.getDimensionPixelSize(R.dimen.size_002)
            }
            setPadding(paddingLeft, paddingTop, paddingRight, bottom)
        }
        get() = binding.bannerViewAction.text

    var text: CharSequence?
        set(value) {
            // Null becomes an empty string before the span is built.
            binding.bannerViewText.text = SpannableString(value ?: "")
                .withParagraphSeparation(3)
        }
        get() = binding.bannerViewText.text

    /** Type of the BannerView. Defines the color and icon to use. */
    enum class Type { INFO, WARNING }

    /** Call the given [action] when the action button is clicked.  */
    fun setOnActionClickListener(action: (View) -> Unit) {
        binding.bannerViewAction.setOnClickListener(action)
    }
}

/**
 * Carries the five resource ids picked in the type setter; as a data class it gets component
 * functions for positional destructuring.
 */
private data class Tuple5<out A, out B, out C, out D, out E>(
    val a: A,
    val b: B,
    val c: C,
    val d: D,
    val e: E,
)
