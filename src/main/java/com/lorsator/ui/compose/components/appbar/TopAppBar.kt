/*
 * Renders a top app bar in four overloads. Two take a title and build the row themselves: an
 * optional navigation icon button, a title that fills the remaining width, then an optional
 * action. Each of these delegates to a content-slot overload with the same kind of background,
 * either a solid color or a brush. The content-slot overloads choose the elevation from the
 * scrolled lambda and wrap the content in a rectangular surface tagged for tests. They also set
 * LocalContentAlpha before laying out the row. Two previews render the color and gradient
 * variants.
 */
package com.lorsator.ui.compose.components.appbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.lorsator.ui.compose.components.ComponentUtils
import com.lorsator.ui.compose.components.button.LorsatorIconButton
import com.lorsator.ui.compose.components.surface.LorsatorSurface
import com.lorsator.ui.compose.components.text.LorsatorAutoSizeText
import com.lorsator.ui.compose.ext.asNonScalableTextStyle
import com.lorsator.ui.compose.theme.LorsatorTypography
import com.lorsator.ui.compose.theme.color.greenLight
import com.lorsator.ui.compose.theme.color.greenNormal

/**
 * The root tag is combined with the caller's testTag through ComponentUtils.buildTestTag. The
 * navigation icon and title tags are passed as they are, so tests can find those children by these
 * constants whatever testTag is given.
 */
public const val LORSATOR_TOP_APP_BAR_TEST_TAG: String =
  "LorsatorTopAppBarComponent"
public const val LORSATOR_TOP_APP_BAR_NAVIGATION_ICON_TEST_TAG: String =
  "LorsatorTopAppBarNavigationIcon"
public const val LORSATOR_TOP_APP_BAR_TITLE_TEST_TAG: String =
  "LorsatorTopAppBarTitle"

/**
 * Lorsator style top app bar with a title, an optional navigation icon and an optional action.
 */
@Composable
public fun LorsatorTopAppBar(
  title: String,
  modifier: Modifier = Modifier,
  navigationIcon: TopAppBarNavigationIcon? = null,
  action: (@Composable RowScope.() -> Unit)? = null,
  backgroundColor: Color = MaterialTheme.colors.surface,
  contentAlpha: Float = AppBarUtils.TopAppBarContentAlpha,
  contentColor: Color = contentColorFor(backgroundColor),
  elevation: Dp = Dp.Hairline,
  elevationWhenScrolled: Dp = AppBarUtils.TopAppBarElevation,
  scrolled: () -> Boolean = { false },
  contentPadding: PaddingValues = AppBarUtils.ContentPadding,
  testTag: String? = null,
) {
  // Here elevation defaults to Dp.Hairline and elevationWhenScrolled to TopAppBarElevation, so by
  // default the bar stays flat until scrolled() returns true. The content overload called here
  // defaults elevation to TopAppBarElevation instead, so these explicit values matter.
  LorsatorTopAppBar(
    modifier = modifier,
    backgroundColor = backgroundColor,
    contentAlpha = contentAlpha,
    contentColor = contentColor,
    elevation = elevation,
    elevationWhenScrolled = elevationWhenScrolled,
    scrolled = scrolled,
    contentPadding = contentPadding,
    testTag = testTag,
  ) {
    // The icon button is emitted only when navigationIcon is non-null; otherwise the title becomes
    // the first child of the row.
    navigationIcon?.let {
      LorsatorIconButton(
        onClick = navigationIcon.action,
        icon = navigationIcon.painter,
        iconContentDescription = navigationIcon.contentDescription,
        testTag = LORSATOR_TOP_APP_BAR_NAVIGATION_ICON_TEST_TAG,
      )
    }
    // Weight 1f gives the title all the row width left after the icon and action are measured,
    // which keeps the action at the trailing edge even for a short title.
    LorsatorAutoSizeText(
      text = title,
      style = LorsatorTypography.topBar.asNonScalableTextStyle(),
      modifier = Modifier.weight(weight = 1f),
      color = contentColor,
      testTag = LORSATOR_TOP_APP_BAR_TITLE_TEST_TAG,
    )
    // The action is invoked with the row's RowScope as receiver, so it can use row modifiers such
    // as weight or align; a null action leaves the title as the last child.
    action?.invoke(this)
  }
}

/**
 * Lorsator style top app bar with a brush background, a title, an optional navigation icon
 * and an optional action.
 */
@Composable
public fun LorsatorTopAppBar(
  title: String,
  brush: Brush,
  modifier: Modifier = Modifier,
  navigationIcon: TopAppBarNavigationIcon? = null,
  action: (@Composable RowScope.() -> Unit)? = null,
  contentAlpha: Float = AppBarUtils.TopAppBarContentAlpha,
  contentColor: Color = MaterialTheme.colors.onSurface,
  elevation: Dp = Dp.Hairline,
  elevationWhenScrolled: Dp = AppBarUtils.TopAppBarElevation,
  scrolled: () -> Boolean = { false },
  contentPadding: PaddingValues = AppBarUtils.ContentPadding,
  testTag: String? = null,
) {
  // This overload passes a brush and no backgroundColor. contentColor defaults to onSurface,
  // because there is no single background color to hand to contentColorFor.
  LorsatorTopAppBar(
    brush = brush,
    modifier = modifier,
    contentAlpha = contentAlpha,
    contentColor = contentColor,
    elevation = elevation,
    elevationWhenScrolled = elevationWhenScrolled,
    scrolled = scrolled,
    contentPadding = contentPadding,
    testTag = testTag,
  ) {
    navigationIcon?.let { nIcon ->
      LorsatorIconButton(
        onClick = nIcon.action,
        icon = nIcon.painter,
        iconContentDescription = nIcon.contentDescription,
        testTag = LORSATOR_TOP_APP_BAR_NAVIGATION_ICON_TEST_TAG,
      )
    }
    LorsatorAutoSizeText(
      text = title,
      style = LorsatorTypography.topBar.asNonScalableTextStyle(),
      modifier = Modifier.weight(weight = 1f),
      color = contentColor,
      testTag = LORSATOR_TOP_APP_BAR_TITLE_TEST_TAG,
    )
    action?.invoke(this)
  }
}

/**
 * Lorsator style top app bar.
 *
 * @param modifier Modifier.
 * @param backgroundColor Background color.
 * @param contentAlpha Content alpha.
 * @param contentColor Content color.
 * @param elevation Elevation.
 * @param elevationWhenScrolled Scrolled elevation.
 * @param scrolled Scroll checker.
 * @param contentPadding Content padding.
 * @param content Content.
 */
@Composable
public fun LorsatorTopAppBar(
  modifier: Modifier = Modifier,
  backgroundColor: Color = MaterialTheme.colors.surface,
  contentAlpha: Float = AppBarUtils.TopAppBarContentAlpha,
  contentColor: Color = contentColorFor(backgroundColor),
  elevation: Dp = AppBarUtils.TopAppBarElevation,
  elevationWhenScrolled: Dp = elevation,
  scrolled: () -> Boolean = { false },
  contentPadding: PaddingValues = AppBarUtils.ContentPadding,
  testTag: String? = null,
  content: @Composable RowScope.() -> Unit,
) {
  // derivedStateOf reads scrolled() inside its calculation, so state read by that lambda only
  // triggers recomposition when the chosen elevation changes, not on every change of that state.
  // For example, a lambda reporting true once a list is past its first item switches from
  // elevation to elevationWhenScrolled just once. The remember keys include the lambda itself, so
  // a new lambda instance on each recomposition rebuilds the derived state.
  val topBarElevation by remember(elevation, elevationWhenScrolled, scrolled) {
    derivedStateOf {
      if (scrolled()) elevationWhenScrolled else elevation
    }
  }

  // Shape is fixed to RectangleShape, so an app bar spanning the full width has square corners.
  LorsatorSurface(
    modifier = modifier.testTag(
      ComponentUtils.buildTestTag(
        LORSATOR_TOP_APP_BAR_TEST_TAG,
        testTag,
      ),
    ),
    shape = RectangleShape,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    elevation = topBarElevation,
  ) {
    // Provided inside the surface so the row's children read contentAlpha from LocalContentAlpha.
    CompositionLocalProvider(
      LocalContentAlpha provides contentAlpha,
    ) {
      LorsatorTopAppBarRow(
        contentPadding = contentPadding,
        content = content,
      )
    }
  }
}

/**
 * Lorsator style top app bar.
 *
 * @param modifier Modifier.
 * @param brush Background brush.
 * @param contentAlpha Content alpha.
 * @param contentColor Content color.
 * @param elevation Elevation.
 * @param elevationWhenScrolled Scrolled elevation.
 * @param scrolled Scroll checker.
 * @param contentPadding Content padding.
 * @param content Content.
 */
@Composable
public fun LorsatorTopAppBar(
  modifier: Modifier = Modifier,
  brush: Brush,
  contentAlpha: Float = AppBarUtils.TopAppBarContentAlpha,
  contentColor: Color = MaterialTheme.colors.onSurface,
  elevation: Dp = AppBarUtils.TopAppBarElevation,
  elevationWhenScrolled: Dp = AppBarUtils.TopAppBarElevation,
  scrolled: () -> Boolean = { false },
  contentPadding: PaddingValues = AppBarUtils.ContentPadding,
  testTag: String? = null,
  content: @Composable RowScope.() -> Unit,
) {
  // Same elevation choice as the color overload. Here elevationWhenScrolled defaults to
  // TopAppBarElevation rather than to elevation, so with both defaults the bar keeps the same
  // elevation whether scrolled or not.
  val topBarElevation by remember(elevation, elevationWhenScrolled, scrolled) {
    derivedStateOf {
      if (scrolled()) elevationWhenScrolled else elevation
    }
  }

  LorsatorSurface(
    brush = brush,
    modifier = modifier.testTag(
      ComponentUtils.buildTestTag(
        LORSATOR_TOP_APP_BAR_TEST_TAG,
        testTag,
      ),
    ),
    shape = RectangleShape,
    contentColor = contentColor,
    elevation = topBarElevation,
  ) {
    CompositionLocalProvider(
      LocalContentAlpha provides contentAlpha,
    ) {
      LorsatorTopAppBarRow(
        contentPadding = contentPadding,
        content = content,
      )
    }
  }
}

/**
 * Previews the solid-color variant with the default surface color and default content color.
 */
@Preview(showBackground = true)
@Composable
private fun LorsatorTopAppBarPreviewColor() {
  LorsatorTopAppBar(
    title = "Hello world",
  )
}

/**
 * Previews the brush variant with a horizontal gradient running from greenLight to greenNormal.
 */
@Preview(showBackground = true)
@Composable
private fun LorsatorTopAppBarPreviewGradient() {
  LorsatorTopAppBar(
    title = "Hello world",
    brush = Brush.horizontalGradient(
      listOf(greenLight, greenNormal),
    ),
  )
}
