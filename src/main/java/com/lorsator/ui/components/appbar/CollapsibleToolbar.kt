/*
 * Drives this MotionLayout's transition from the scroll position of a parent AppBarLayout. Once
 * attached, it registers itself with that parent, and each offset change becomes transition
 * progress.
 */
package com.lorsator.ui.components.appbar

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.motion.widget.MotionLayout

import com.google.android.material.appbar.AppBarLayout

class CollapsibleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Offsets run from 0 down to minus the total scroll range, so with a range of 200 an
        // offset of -100 gives progress 0.5.
        val seekPosition = -verticalOffset / appBarLayout?.totalScrollRange?.toFloat()!!
        progress = seekPosition
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }
}
