/*
 * Draws a lottery background behind caller content and lays a blurred, half-transparent copy of
 * the lottery's artwork over it. When the lottery changes, the artwork crossfades to the new one.
 * The background modifier and the Crossfade get the same lotteryId and animated flag. The test tag
 * is built from those values too, plus any tag the caller passes.
 */
package com.lorsator.ui.compose.components.lottery

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import com.google.android.renderscript.Toolkit
import com.lorsator.presentation.ktx.android.getLotteryDrawableId
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.lottery.ext.drawLotteryBackground

/**
 * Half opacity lets the background drawn by drawLotteryBackground show through the artwork.
 */
private const val LOTTERY_SURFACE_IMAGE_ALPHA = 0.5f
/**
 * Passed to Toolkit.blur, which accepts radii from 1 to 25, so this is the strongest blur it
 * allows.
 */
private const val LOTTERY_SURFACE_IMAGE_BLUR_RADIUS = 25
const val LOTTERY_SURFACE_ANIMATION_LABEL = "LotterySurfaceComponent animation"
const val LOTTERY_SURFACE_TEST_TAG = "LotterySurfaceComponent"

@Composable
fun LotterySurface(
    lotteryId: String?,
    modifier: Modifier = Modifier,
    animated: Boolean = false,
    defaultStartColor: @Composable () -> Color = { MaterialTheme.colors.surface },
    defaultEndColor: @Composable () -> Color = { MaterialTheme.colors.surface },
    testTag: String? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // Read outside Crossfade so the painter cache below can use it as a key.
    val context = LocalContext.current
    Box(
        modifier = modifier
            .drawLotteryBackground(
                lotteryId = lotteryId,
                animated = animated,
                defaultStartColor = defaultStartColor,
                defaultEndColor = defaultEndColor,
            )
            .testTag(
                tag = ComponentUtils.buildTestTag(
                    componentName = LOTTERY_SURFACE_TEST_TAG,
                    lotteryId = lotteryId,
                    animated = animated,
                    existingTag = testTag
                )
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Crossfade is keyed on lotteryId, so during a change both the old and new artwork are
        // composed while one fades into the other.
        Crossfade(
            targetState = lotteryId,
            animationSpec = LotteryComponentUtils.lotterySurfaceAnimationSpec(animated = animated),
            label = LOTTERY_SURFACE_ANIMATION_LABEL,
        ) { id ->
            // Blurred lottery artwork, cached per lottery and context
            val painter = remember(id, context) {
                // A null id yields a null painter, leaving only the background.
                id?.let {
                    // The bitmap is decoded and blurred on the composition thread, and this only
                    // reruns when id or context change.
                    BitmapPainter(
                        Toolkit.blur(
                            inputBitmap = BitmapFactory.decodeResource(
                                context.resources,
                                context.getLotteryDrawableId(it),
                                BitmapFactory.Options(),
                            ),
                            radius = LOTTERY_SURFACE_IMAGE_BLUR_RADIUS,
                        ).asImageBitmap()
                    )
                }
            }
            painter?.let {
                Image(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    alpha = LOTTERY_SURFACE_IMAGE_ALPHA,
                )
            }
        }
        // The content is emitted after the Crossfade, so it draws above the artwork, aligned to
        // the top-start corner.
        content()
    }
}
