package com.lorsator.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import com.lorsator.ui.R

/**
 * An image view that can be masked with the drawable given in the `mask` attribute.
 * Touches outside the mask bounds are not dispatched.
 */
class MaskImageView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
	private val mask: Drawable?
	private val maskPaint: Paint

	init {
		with(
			context.theme
				.obtainStyledAttributes(attrs, R.styleable.MaskImageView, 0, 0)
		) {
			try {
				// -1 marks a missing attribute, which leaves mask null so the image is drawn
				// unmasked.
				val maskId = getResourceId(R.styleable.MaskImageView_mask, -1)
				mask = if (maskId == -1)
					null
				else
					AppCompatResources.getDrawable(context, maskId)
			} finally {
				recycle()
			}
		}

		maskPaint = Paint().apply {
			isAntiAlias = true
			// DST_IN keeps the image only where the mask is opaque, scaled by the mask's alpha.
			xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
		}
	}

	override fun onDraw(canvas: Canvas) {
		// An offscreen layer confines DST_IN to this view's pixels. Without it, the mask would
		// also cut away whatever lies behind the view.
		val layerId = canvas.saveLayer(
			/* left= */ 0f,
			/* top= */ 0f,
			/* right= */ width.toFloat(),
			/* bottom= */ height.toFloat(),
			/* paint= */ null
		)

		super.onDraw(canvas)

		// The mask is stretched to the view size.
		mask?.toBitmap(
			/* width= */ width,
			/* height= */ height,
			/* config= */ Bitmap.Config.ARGB_8888
		)?.let { maskBitmap ->
			canvas.drawBitmap(
				/* bitmap= */ maskBitmap,
				/* left= */ 0f,
				/* top= */ 0f,
				/* paint= */ maskPaint
			)
		}

		// This composites the masked layer back onto the canvas.
		canvas.restoreToCount(layerId)
	}

	/**
	 * Returning false leaves the event unconsumed, so it can reach views beneath. With no mask,
	 * every touch is dispatched.
	 */
	override fun dispatchTouchEvent(event: MotionEvent): Boolean {
		val mask = mask
		// The mask is stretched to the view size, so its bounds are the view's.
		mask?.setBounds(0, 0, width, height)
		return if (mask == null) {
			super.dispatchTouchEvent(event)
		} else if (mask.bounds.contains(event.x.toInt(), event.y.toInt())) {
			super.dispatchTouchEvent(event)
		} else {
			false
		}
	}
}
