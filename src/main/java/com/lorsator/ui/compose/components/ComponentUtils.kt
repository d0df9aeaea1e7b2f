/*
 * Shared Compose helpers that join test tags with a fixed separator, run a block once per set of
 * keys with the done flag kept in saved state, and animate a rotation between 0 and 180 degrees.
 */
package com.lorsator.ui.compose.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp

object ComponentUtils {
    /**
     * Null extras are dropped and the rest are joined by their toString, so ("btn", 2, null) gives
     * "btn - 2".
     */
    fun buildTestTag(componentTestTag: String, vararg extraTestTags: Any?) =
        listOfNotNull(
            componentTestTag,
            *extraTestTags,
        ).joinToString(separator = TestTagSeparator)

    /**
     * used to separate test tags
     * ex.: componentTestTag - extraTestTag1 - extraTestTag2
     * */
    const val TestTagSeparator = " - "

    @Composable
    fun OnInit(block: () -> Unit) {
        // Unit is the only key, so the block runs once for as long as the saved flag lasts.
        OnInit(
            Unit,
            block = block,
        )
    }

    /**
     * Executes [block] once on composition.
     * @param keys Any values that should be used don't restart when recomposed with equal values.
     * */
    @Composable
    fun OnInit(vararg keys: Any?, block: () -> Unit) {
        // The flag uses the same keys as the effect, so new keys reset it and the block runs
        // again, while saved state keeps it across recreation.
        var wasInitialized by rememberSaveable(*keys) { mutableStateOf(false) }

        LaunchedEffect(*keys) {
            if (!wasInitialized) {
                block()
                wasInitialized = true
            }
        }
    }

    @Composable
    fun rotationState(
        isRotated: Boolean,
        animationSpec: AnimationSpec<Float> = spring(),
        visibilityThreshold: Float = 0.01f,
        finishedListener: ((Float) -> Unit)? = null,
    ): State<Float> {
        val degrees = if (isRotated) 180f else null

        return animateFloatAsState(
            targetValue = degrees ?: 0f,
            animationSpec = animationSpec,
            visibilityThreshold = visibilityThreshold,
            finishedListener = finishedListener,
        )
    }

    val DefaultIconSize = 24.dp
}
