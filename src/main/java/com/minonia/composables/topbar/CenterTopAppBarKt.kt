/*
 * Draws a Material top app bar whose title stays centered even when the navigation and action
 * areas differ in width. CenterTopAppBar keeps three pieces of remembered state: the left section
 * width, the measured width of the action row, and a left padding for the action row. When the
 * action row first reports its size, the left section widens to match the wider side and the
 * action row is padded by the difference. The title is held back until that balancing has changed
 * something. AppBar supplies the surface and a row with a minimum height that every section fills.
 */
package com.minonia.composables.topbar

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.max

/**
 * Minimum height of the row. The row uses intrinsic min height, so a taller child can push the bar
 * above this.
 */
private val AppBarHeight: Dp = 56.dp
/**
 * Shared by the navigation row so it stretches to the row's full height.
 */
private val appBarSizeModifier: Modifier = Modifier.fillMaxHeight()
/**
 * Starting width of 68dp for the left section when a navigation icon is given.
 */
private val navigationSectionWidth: Dp = 72.dp - 4.dp
/**
 * Starting width of 12dp for the left section when there is no navigation icon.
 */
private val defaultSectionWidth: Dp = 16.dp - 4.dp
const val Zero : Int = 0

/**
 * Wraps content in a Surface that carries color, shape and elevation, and lays it out left to
 * right in a full-width, vertically centered row. Height IntrinsicSize.Min, together with the 56dp
 * minimum, lets children that use fillMaxHeight match the tallest child while never being shorter
 * than the standard bar height.
 */
@Composable
private fun AppBar(
    backgroundColor: Color,
    contentColor: Color,
    elevation: Dp,
    contentPadding: PaddingValues,
    shape: Shape,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .height(IntrinsicSize.Min)
                .defaultMinSize(minWidth = Dp.Unspecified, minHeight = getAppBarHeight()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}

/**
 * Shows nothing while topBarState is false. Otherwise it lays out a left section of tracked width,
 * an optional title row weighted to take the rest, and the actions row. The title is centered only
 * within the space between the two sides, so it sits at the bar's true center only once the sides
 * are equally wide. The size callback on the actions row arranges that.
 */
@Composable
fun CenterTopAppBar(
    topBarState : Boolean,
    title: @Composable (() -> Unit)?,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {
        Spacer(Modifier.width(8.dp))
    },
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation
) {
    // Serves both as the initial value of the left width state and as the baseline that shows
    // whether balancing has happened yet.
    val defLeftSectionWidth = if (navigationIcon == null) defaultSectionWidth else navigationSectionWidth
    // remember keeps the value from the first composition, so a later change of navigationIcon
    // does not reset it.
    val leftSectionWidth = remember { mutableStateOf(defLeftSectionWidth) }
    // A value of -1 means the action row has not been measured yet. Widths here are held in
    // pixels, not dp.
    val rightSectionWidth = remember { mutableStateOf(-1f) }
    // Pixels added on the left of the action row when the actions are the narrower side.
    val rightSectionPadding = remember { mutableStateOf(0.0f) }

    // The state is remembered before this check, so hiding and showing the bar keeps the balance
    // already computed.
    if (topBarState) {
        AppBar(
            modifier = modifier,
            shape = RectangleShape,
            contentPadding = AppBarDefaults.ContentPadding,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = elevation,
            content = {
                //Navigation icon section with a dynamic width
                if (navigationIcon == null) {
                    // With no icon, the left side is only empty space. It is still sized by the
                    // tracked width so it can grow to match the actions.
                    Spacer(
                        modifier = Modifier.width(getLeftSectionWidth(leftSectionWidth))
                    )
                } else {
                    // The 2dp absolute left padding moves the icon right inside its section.
                    Row(
                        appBarSizeModifier
                            .width(getLeftSectionWidth(leftSectionWidth))
                            .absolutePadding(left = 2.dp)
                            .then(
                                if (title == null) {
                                    // Without a title the navigation section takes the remaining width,
                                    // else we don't add any modifier to Row
                                    Modifier.fillMaxWidth().weight(1f)
                                } else {
                                    Modifier
                                },
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        content = {
                            CompositionLocalProvider(
                                LocalContentAlpha provides ContentAlpha.high,
                                content = navigationIcon,
                            )
                        },
                    )
                }

                //Title section, shown once the left and right sections have been balanced
                if (title != null) {
                    // weight(1f) gives the title every pixel left over by the two side sections.
                    Row(
                        Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                        content = {
                            if (getLeftSectionWidth(leftSectionWidth) != defLeftSectionWidth
                                || getRightSectionPadding(rightSectionPadding) != 0.0f
                            ) {
                                // The title is drawn only after the left width has moved off its
                                // default or a padding has been set. This keeps it from appearing
                                // off-center before the sides are balanced.
                                ProvideTextStyle(
                                    value = MaterialTheme.typography.h6,
                                    content = {
                                        CompositionLocalProvider(
                                            LocalContentAlpha provides ContentAlpha.high,
                                            content = title,
                                        )
                                    },
                                )
                            }
                        },
                    )
                }

                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium,
                    content = {
                        val density = LocalDensity.current
                        Row(
                            Modifier
                                .fillMaxHeight()
                                .absolutePadding(
                                    left = with(density) { getRightSectionPadding(rightSectionPadding).toDp() }
                                )
                                .onSizeChanged { layoutSize ->
                                    rightSectionWidth.value = layoutSize.width.toFloat()
                                    // Widen the narrower side so the title stays centered
                                    if (getLeftSectionWidth(leftSectionWidth) == defLeftSectionWidth &&
                                        getRightSectionWidth(rightSectionWidth) != -1f &&
                                        getRightSectionPadding(rightSectionPadding) == 0.0f
                                    ) {
                                        // Converts the left width to pixels with the system
                                        // display metrics and takes the wider side. Example at
                                        // density 2: a 12dp left section (24px) against 96px of
                                        // actions gives 96px. A 68dp left section (136px) against
                                        // 40px of actions stays at 136px.
                                        val newLeftSectionPixelWidth =
                                            max(
                                                TypedValue.applyDimension(
                                                    TypedValue.COMPLEX_UNIT_DIP,
                                                    getLeftSectionWidth(leftSectionWidth).value,
                                                    Resources.getSystem().displayMetrics
                                                ),
                                                getRightSectionWidth(rightSectionWidth)
                                            )

                                        // Writing this state triggers recomposition. Once the
                                        // width or the padding differs from its start value, the
                                        // guard above fails, and later size changes only record
                                        // the action width.
                                        leftSectionWidth.value =
                                            with(density)
                                            { newLeftSectionPixelWidth.toDp() }

                                        // Continuing the examples: 96px against 96px gives padding
                                        // 0, with the left side at 48dp. 40px against 136px gives
                                        // 96px of padding, so the right side grows to the left
                                        // side's width.
                                        rightSectionPadding.value =
                                            abs(
                                                getRightSectionWidth(
                                                    rightSectionWidth
                                                ) - newLeftSectionPixelWidth
                                            )
                                    }
                                },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.End,
                            content = actions
                        )
                    },
                )
            },
        )
    }
}

/**
 * Reading the state during composition subscribes the caller, so a new width recomposes the row
 * that used it.
 */
private fun getLeftSectionWidth(leftSectionWidth: MutableState<Dp>): Dp =
    leftSectionWidth.value

/**
 * Returns the last measured action row width in pixels, or -1 before the first measurement.
 */
private fun getRightSectionWidth(rightSectionWidth: MutableState<Float>): Float =
    rightSectionWidth.value

/**
 * Returns the action row's left padding in pixels. A nonzero value also tells the title row that
 * balancing is done.
 */
private fun getRightSectionPadding(rightSectionPadding: MutableState<Float>): Float =
    rightSectionPadding.value

/**
 * The 56dp floor that AppBar passes to defaultMinSize.
 */
private fun getAppBarHeight(): Dp = AppBarHeight
