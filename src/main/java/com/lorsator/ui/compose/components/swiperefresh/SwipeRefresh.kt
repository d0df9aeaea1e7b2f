package com.lorsator.ui.compose.components.swiperefresh

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp

import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.theme.baseUnit

import kotlinx.coroutines.delay

/**
 * The test tag related to the Swipe Refresh component root Composable
 */
const val LORSATOR_SWIPE_REFRESH_TEST_TAG = "LorsatorSwipeRefreshComponent"

/**
 * The test tag related to the Swipe Refresh content Composable
 */
const val LORSATOR_SWIPE_REFRESH_CONTENT_TEST_TAG = "LorsatorSwipeRefreshContent"

/**
 * The test tag related to the Swipe Refresh hint Composable
 */
const val LORSATOR_SWIPE_REFRESH_HINT_TEST_TAG = "LorsatorSwipeRefreshHintContent"

/**
 * The test tag related to the Swipe Refresh default hint Composable
 */
const val LORSATOR_SWIPE_REFRESH_HINT_DEFAULT_TEST_TAG = "LorsatorSwipeRefreshHintDefault"

/**
 * The test tag related to the Swipe Refresh indicator Composable
 */
const val LORSATOR_SWIPE_REFRESH_INDICATOR_TEST_TAG =
    "LorsatorSwipeRefreshIndicatorContent"

/**
 * The test tag related to the Swipe Refresh default indicator Composable
 */
const val LORSATOR_SWIPE_REFRESH_INDICATOR_DEFAULT_TEST_TAG =
    "LorsatorSwipeRefreshIndicatorDefault"


/**
 * Creates and remember a SwipeRefreshState based on [refreshing] value.
 * @param refreshing the current refreshing state. You could change its value after an async call.
 * @param shouldDisplayHint whether the hint should be displayed.
 */
@Composable
fun rememberSwipeRefreshState(
    refreshing: Boolean,
    shouldDisplayHint: Boolean = false
): SwipeRefreshState {
    // The remember block has no keys, so the constructor arguments apply only on first
    // composition. The also block copies the current arguments into the state on every
    // recomposition, so the state follows the caller's values.
    return remember { SwipeRefreshState(refreshing, shouldDisplayHint) }.also {
        it.shouldDisplayHint = shouldDisplayHint
        it.isRefreshing = refreshing
    }
}

/**
 * @param state the current state of the refresh caused by a swipe gesture.
 * @param onRefresh the callback to invoke when whe want to trigger an async call.
 * @param modifier the modifier to apply to this layout.
 * @param hintAlignment the alignment of the swipe refresh hint.
 * @param hintElevation the DP when we customize the hint elevation.
 * @param hintEnterTransition the EnterTransition when customizing the visibility of the hint.
 * @param hint the hint content.
 * @param indicatorPadding the padding values when customizing the padding of the default indicator
 * content.
 * @param indicator the indicator content.
 * @param hintExitTransition the ExitTransition when customizing the visibility of the hint.
 * @param hintTimeout the time in milliseconds the hint stays visible.
 * @param refreshTriggerDistance the minimum vertical drag distance before triggering a refresh.
 * @param swipeEnabled the flag to enable the gesture or not.
 * @param testTag the custom test tag used to build the test tag of the root of the component.
 * @param content the content.
 */
@Composable
fun LorsatorSwipeRefresh(
    state: SwipeRefreshState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    @Suppress("LocalVariableName")
    hintAlignment: Alignment = SwipeRefreshUtils.defaultHintAlignment,
    @Suppress("LocalVariableName")
    hintElevation: Dp = SwipeRefreshUtils.defaultHintElevation,
    hintEnterTransition: EnterTransition = SwipeRefreshUtils.defaultHintEnterTransition,
    hintExitTransition: ExitTransition = SwipeRefreshUtils.defaultHintExitTransition,
    hintTimeout: Long = 5_000,
    hint: @Composable BoxScope.() -> Unit = {
        Surface(
            modifier = Modifier
                .offset(y = baseUnit)
                .testTag(LORSATOR_SWIPE_REFRESH_HINT_DEFAULT_TEST_TAG),
            shape = RoundedCornerShape(50),
            elevation = hintElevation
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(baseUnit)
            )
        }
    },
    @Suppress("LocalVariableName")
    indicatorPadding: PaddingValues = SwipeRefreshUtils.defaultIndicatorPaddingValues,
    indicator: @Composable BoxScope.() -> Unit = {
        CircularProgressIndicator()
    },
    @Suppress("LocalVariableName")
    refreshTriggerDistance: Dp = SwipeRefreshUtils.defaultRefreshTriggerDistance,
    swipeEnabled: Boolean = true,
    testTag: String? = null,
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    // The connection below is remembered only on state and scope. Reading onRefresh through this
    // holder makes a gesture call the latest lambda rather than the one from first composition.
    val onRefreshUpdated by rememberUpdatedState(onRefresh)
    // This visibility is kept apart from state.shouldDisplayHint so it can expire after
    // hintTimeout, or be cleared by a gesture refresh, without changing the caller's flag.
    val shouldDisplayHint = remember {
        mutableStateOf(false)
    }
    // The effect restarts each time isSwipeInProgress flips. When a swipe ends, the pulled offset
    // animates back to zero.
    LaunchedEffect(state.isSwipeInProgress) {
        if (!state.isSwipeInProgress) {
            // If there's no swipe currently in progress, animate to the resting state
            state.animateOffsetTo(0f)
        }
    }

    // Converts with the current density. For example, 80 dp at density 2.0 gives a trigger of 160
    // px.
    val refreshTriggerPx = with(LocalDensity.current) { refreshTriggerDistance.toPx() }

    // Triggering a refresh through the gesture also hides the hint.
    val nestedScrollConnection = remember(state, scope) {
        SwipeRefreshNestedScrollConnection(
            state = state,
            coroutineScope = scope,
            onRefresh = {
                onRefreshUpdated()
                shouldDisplayHint.value = false
            }
        )
    }.apply {
        // enabled and refreshTrigger are not remember keys, so they are reassigned on every
        // recomposition to pick up changed arguments.
        this.enabled = swipeEnabled
        this.refreshTrigger = refreshTriggerPx
    }

    // Pushes the content down by the indicator offset while a swipe is in progress
    val contentOffset = animateFloatAsState(
        targetValue = if (state.isSwipeInProgress) state.indicatorOffset else 0f
    )

    val indicatorVisible = remember {
        derivedStateOf {
            state.isRefreshing || state.isSwipeInProgress
        }
    }

    Box(
        modifier
            .nestedScroll(nestedScrollConnection)
            .testTag(ComponentUtils.buildTestTag(LORSATOR_SWIPE_REFRESH_TEST_TAG, testTag))
    ) {
        Column {
            // The indicator sits above the content in the Column, so while it is visible it takes
            // layout space and pushes the content down.
            AnimatedVisibility(
                visible = indicatorVisible.value
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(indicatorPadding)
                        .testTag(LORSATOR_SWIPE_REFRESH_INDICATOR_TEST_TAG)
                ) {
                    indicator()
                }
            }
            Box(
                modifier = Modifier
                    .graphicsLayer {
                        // The offset is read inside the layer block, so each animation frame only
                        // updates the layer, without recomposing or re-measuring the content.
                        translationY = contentOffset.value
                    }
                    .testTag(LORSATOR_SWIPE_REFRESH_CONTENT_TEST_TAG)

            ) {
                content()
            }
        }
        // The hint is placed in the outer Box after the Column, so it draws over the content.
        AnimatedVisibility(
            visible = shouldDisplayHint.value,
            modifier = Modifier
                .align(hintAlignment),
            enter = hintEnterTransition,
            exit = hintExitTransition
        ) {
            Box(
                modifier = Modifier
                    .testTag(LORSATOR_SWIPE_REFRESH_HINT_TEST_TAG)
            ) {
                hint()
            }
        }

        // Keyed on the caller's flag. When the flag is true, the hint shows for hintTimeout ms (5
        // s by default) and then hides. When it is false, the hint hides at once. A change of the
        // flag during the delay cancels the effect and starts it again. After a gesture hides the
        // hint, it only reappears once the flag goes false and then true again.
        LaunchedEffect(key1 = state.shouldDisplayHint) {
            if(state.shouldDisplayHint) {
                shouldDisplayHint.value = true
                delay(hintTimeout)
            }
            shouldDisplayHint.value = false
        }
    }
}
