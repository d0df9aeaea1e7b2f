/*
 * Lays out MaterialButton children as a toggle group in single- or multi-selection mode and
 * reports check changes to registered listeners. Each added button gets an id if it has none, is
 * made checkable and shares one CheckedStateTracker. User toggles pass through the tracker into
 * updateCheckedStates, which applies the single-selection and required-selection rules, and then
 * out to the listeners. Programmatic changes set skipCheckedStateTracker around the setter so the
 * tracker ignores them. Before each draw, checked and pressed buttons are sorted to draw last, and
 * accessibility reports the group as a one-row collection of its visible buttons.
 */
package com.lorsator.ui.components.button

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.google.android.material.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.theme.overlay.MaterialThemeOverlay

import java.util.ArrayList
import java.util.Comparator
import java.util.LinkedHashSet
import java.util.TreeMap

import timber.log.Timber

class LorsatorButtonToggleGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.materialButtonToggleGroupStyle
) : LinearLayout(MaterialThemeOverlay.wrap(context, attrs, defStyle, DEF_STYLE_RES), attrs, defStyle) {

    private val checkedStateTracker = CheckedStateTracker()
    /**
     * A LinkedHashSet ignores duplicate registrations and notifies listeners in the order they
     * were added.
     */
    private val onButtonCheckedListeners = LinkedHashSet<OnButtonCheckedListener>()

    /**
     * False sorts before true, so checked buttons come after unchecked ones and pressed after
     * unpressed, which makes them draw on top. Ties fall back to child index, so only a button
     * compared with itself returns 0 and the TreeMap keeps every child as its own key.
     */
    private val childOrderComparator: Comparator<MaterialButton> = Comparator { v1, v2 ->
        when {
            v1.isChecked != v2.isChecked -> v1.isChecked.compareTo(v2.isChecked)
            v1.isPressed != v2.isPressed -> v1.isPressed.compareTo(v2.isPressed)
            else -> this@LorsatorButtonToggleGroup.indexOfChild(v1)
                .compareTo(this@LorsatorButtonToggleGroup.indexOfChild(v2))
        }
    }
    /**
     * Maps drawing position to child index, rebuilt in dispatchDraw.
     */
    private var childOrder: Array<Int> = emptyArray()
    private var checkedId = -1
    private var singleSelection = false
    /**
     * Set while the group changes a button's checked state itself, so CheckedStateTracker returns
     * early instead of reacting.
     */
    private var skipCheckedStateTracker = false

    val isSingleSelection: Boolean
        get() = singleSelection
    /**
     * When true, unchecking the last checked button through the tracker is undone in
     * updateCheckedStates.
     */
    var isSelectionRequired: Boolean = false

    interface OnButtonCheckedListener {
        fun onButtonChecked(
            group: LorsatorButtonToggleGroup,
            checkedId: Int,
            isChecked: Boolean
        )
    }

    init {
        // singleSelection starts false, so this flips it and runs clearChecked, which at this
        // point has no children or listeners to touch.
        setSingleSelection(true)
        checkedId = View.NO_ID
        isSelectionRequired = false
        isChildrenDrawingOrderEnabled = true

        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // checkedId is non-empty here only if addView met an already checked button during
        // inflation.
        if (checkedId != View.NO_ID) {
            checkForced(checkedId, true)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Refreshes childOrder before the framework asks getChildDrawingOrder for each child.
        updateChildOrder()
        super.dispatchDraw(canvas)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child !is MaterialButton) {
            Timber.e("Child views must be of type MaterialButton.")
            return
        }
        super.addView(child, index, params)

        setGeneratedIdIfNeeded(child)
        setupButtonChild(child)

        // A button added already checked fires no change event, so the group applies the selection
        // rules and records its id here.
        if (child.isChecked) {
            updateCheckedStates(child.id, true)
            setCheckedId(child.id)
        }

        ViewCompat.setAccessibilityDelegate(child, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View, info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Describes the button as row 0, column equal to its position among visible
                // buttons, spanning one cell, and selected when checked.
                info.setCollectionItemInfo(
                    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                        0, 1, getIndexWithinVisibleButtons(host), 1,
                        false,
                        ((host as MaterialButton).isChecked)
                    )
                )
            }
        })
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        (child as MaterialButton).removeOnCheckedChangeListener(checkedStateTracker)
    }

    override fun getAccessibilityClassName(): CharSequence = LorsatorButtonToggleGroup::class.java.name

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        val accessibilityNodeInfoCompat = AccessibilityNodeInfoCompat.wrap(info)
        // One row whose column count is the number of visible buttons.
        accessibilityNodeInfoCompat.setCollectionInfo(
            AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                1, getVisibleButtonCount(), false,
                if (isSingleSelection) {
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE
                } else {
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_MULTIPLE
                }
            )
        )
    }

    /**
     * In multi-selection mode there is no single checked id, so NO_ID is returned.
     */
    fun getCheckedButtonId(): Int = if (singleSelection) checkedId else View.NO_ID

    fun check(id: Int) {
        // Skips ids already recorded as checked. Otherwise setting isChecked fires
        // CheckedStateTracker, which applies the rules and notifies listeners.
        if (id == checkedId) {
            return
        }
        checkForced(id, true)
    }

    fun uncheck(id: Int) {
        checkForced(id, false)
    }

    fun clearChecked() {
        // Suppresses the tracker so each button is unchecked without the selection rules.
        // Listeners still get a false event for every child, checked or not, and then setCheckedId
        // sends NO_ID with true.
        skipCheckedStateTracker = true
        for (i in 0 until childCount) {
            val button = getChildButton(i)
            button.isChecked = false
            dispatchOnButtonChecked(button.id, false)
        }
        skipCheckedStateTracker = false
        setCheckedId(View.NO_ID)
    }

    /**
     * Ids come back in child index order. An empty list means nothing is checked.
     */
    fun getCheckedButtonIds(): MutableList<Int> {
        val buttons: MutableList<Int> = ArrayList()
        for (i in 0 until childCount) {
            val button = getChildButton(i)
            if (button.isChecked) {
                buttons.add(button.id)
            }
        }
        return buttons
    }

    fun addOnButtonCheckedListener(listener: OnButtonCheckedListener) {
        onButtonCheckedListeners.add(listener)
    }

    /**
     * The lambda is wrapped in a new listener object that is not returned, so it cannot later be
     * passed to removeOnButtonCheckedListener.
     */
    fun addOnButtonCheckedListener(callback: (group: LorsatorButtonToggleGroup, checkedId: Int, isChecked: Boolean) -> Unit) {
        addOnButtonCheckedListener(object : OnButtonCheckedListener {
            override fun onButtonChecked(
                group: LorsatorButtonToggleGroup,
                checkedId: Int,
                isChecked: Boolean
            ) {
                callback(group, checkedId, isChecked)
            }
        })
    }

    fun removeOnButtonCheckedListener(listener: OnButtonCheckedListener) {
        onButtonCheckedListeners.remove(listener)
    }

    fun clearOnButtonCheckedListeners() {
        onButtonCheckedListeners.clear()
    }

    fun setSingleSelection(singleSelection: Boolean) {
        // Changing the mode clears every check, while setting the current mode again does nothing.
        if (this.singleSelection != singleSelection) {
            this.singleSelection = singleSelection
            clearChecked()
        }
    }

    fun setSingleSelection(id: Int) {
        // id is a boolean resource id, not a view id.
        setSingleSelection(resources.getBoolean(id))
    }

    private fun setCheckedStateForView(viewId: Int, checked: Boolean) {
        val checkedView = findViewById<View>(viewId)
        if (checkedView is MaterialButton) {
            skipCheckedStateTracker = true
            checkedView.isChecked = checked
            skipCheckedStateTracker = false
        }
    }

    private fun setCheckedId(checkedId: Int) {
        this.checkedId = checkedId
        dispatchOnButtonChecked(this.checkedId, true)
    }

    private fun getChildButton(index: Int): MaterialButton {
        return getChildAt(index) as MaterialButton
    }

    private fun isChildVisible(index: Int): Boolean {
        return getChildAt(index).visibility != GONE
    }

    private fun getVisibleButtonCount(): Int {
        var visibleButtons = 0
        for (i in 0 until childCount) {
            if (getChildAt(i) is MaterialButton && isChildVisible(i)) {
                visibleButtons++
            }
        }
        return visibleButtons
    }

    /**
     * Counts visible buttons before the child. With children A visible, B gone and C, C gets index
     * 1. The result is -1 for a non-button or a view not in the group.
     */
    private fun getIndexWithinVisibleButtons(child: View): Int {
        if (child !is MaterialButton) {
            return -1
        }
        var index = 0
        for (i in 0 until childCount) {
            if (getChildAt(i) == child) {
                return index
            }
            if (getChildAt(i) is MaterialButton && isChildVisible(i)) {
                index++
            }
        }
        return -1
    }

    /**
     * Runs after the child's state has already changed. It returns false when it reverses the
     * change, so the caller sends no event.
     */
    private fun updateCheckedStates(childId: Int, childIsChecked: Boolean): Boolean {
        val checkedIds = getCheckedButtonIds()
        // An empty list here means the user just unchecked the last checked button. When selection
        // is required it is checked again silently.
        if (isSelectionRequired && checkedIds.isEmpty()) {
            setCheckedStateForView(childId, true)
            checkedId = childId
            return false
        }

        if (childIsChecked && singleSelection) {
            // Integer.valueOf makes this remove by value, not by position. If buttons 5 and 7 are
            // checked and 7 was just checked, only 5 is unchecked and reported as false.
            checkedIds.remove(Integer.valueOf(childId))
            for (checkedId in checkedIds) {
                setCheckedStateForView(checkedId, false)
                dispatchOnButtonChecked(checkedId, false)
            }
        }

        return true
    }

    private fun dispatchOnButtonChecked(buttonId: Int, checked: Boolean) {
        for (listener in onButtonCheckedListeners) {
            listener.onButtonChecked(this, buttonId, checked)
        }
    }

    /**
     * Unlike setCheckedStateForView, this leaves the tracker active, so the change runs through
     * the selection rules and listeners.
     */
    private fun checkForced(checkedId: Int, checked: Boolean) {
        val checkedView = findViewById<View>(checkedId)
        if (checkedView is MaterialButton) {
            checkedView.isChecked = checked
        }
    }

    private fun setGeneratedIdIfNeeded(materialButton: MaterialButton) {
        // Buttons need ids because checking, lookup and listener events all work by id.
        if (materialButton.id == View.NO_ID) {
            materialButton.id = ViewCompat.generateViewId()
        }
    }

    private fun setupButtonChild(buttonChild: MaterialButton) {
        buttonChild.maxLines = 1
        buttonChild.ellipsize = TextUtils.TruncateAt.END
        buttonChild.isCheckable = true
        buttonChild.addOnCheckedChangeListener(checkedStateTracker)
    }

    override fun getChildDrawingOrder(childCount: Int, index: Int): Int {
        // childOrder is only rebuilt in dispatchDraw, so a child added since the last draw can
        // leave it shorter than childCount. In that case children draw in index order.
        if (index >= childOrder.size) {
            Timber.w("Child order wasn't updated")
            return index
        }
        return childOrder[index]
    }

    private fun updateChildOrder() {
        // The TreeMap keeps buttons in comparator order, so its values list the child indexes in
        // drawing order. With the middle of three buttons checked, the result is [0, 2, 1].
        val childButtonOrder = TreeMap<MaterialButton, Int>(childOrderComparator)
        for (i in 0 until childCount) {
            childButtonOrder[getChildButton(i)] = i
        }
        childOrder = childButtonOrder.values.toTypedArray()
    }

    private inner class CheckedStateTracker : MaterialButton.OnCheckedChangeListener {
        override fun onCheckedChanged(
            button: MaterialButton,
            isChecked: Boolean
        ) {
            // Ignore programmatic changes from button toggle group itself
            if (skipCheckedStateTracker) {
                return
            }
            // In single-selection mode checkedId follows the most recent toggle, and becomes NO_ID
            // when a button is unchecked.
            if (singleSelection) {
                checkedId = if (isChecked) button.id else View.NO_ID
            }
            if (updateCheckedStates(button.id, isChecked)) {
                dispatchOnButtonChecked(button.id, button.isChecked)
            }
            // Redraws so the drawing order reflects the new checked state.
            invalidate()
        }
    }

    companion object {
        /**
         * Passed to MaterialThemeOverlay.wrap in the constructor as the default style resource.
         */
        private val DEF_STYLE_RES = R.style.Widget_MaterialComponents_MaterialButtonToggleGroup
    }
}
