/*
 * Builds a top navigation bar: a column with a themed background holds a centered app bar and,
 * optionally, a divider below it. The visibility flag is passed to the app bar as its topBarState.
 * The title slot is filled only when the title string is not blank. Capability items are split by
 * their source's placement, with leading items going to the navigation-icon slot and trailing
 * items to the actions slot.
 */
package com.minonia.composables.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.pcloud.android.syncdrive.R
import listitems.SourcedItem

/**
 * Shows the title on one line without wrapping and ends it with an ellipsis when it is too long.
 * The dimension resource's numeric value is reused as sp, so a dimension of 18 gives 18.sp text.
 */
@Composable
fun TextTitle(topBarTitle: String, fontFamily: FontFamily) {
    Text(
        text = topBarTitle,
        fontSize = dimensionResource(id = R.dimen.title_text_font_size).value.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.SemiBold,
        fontFamily = fontFamily,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}

@Composable
fun TopNavigationBarView(
    topBarVisibility: Boolean,
    topBarTitle: String = "",
    navigationBarCapabilities: List<SourcedItem>,
    isDividerEnable: Boolean = false,
    fontFamily: FontFamily
) {
    // The app bar inside is given a transparent background, so this column's color shows behind it
    // and behind the divider row.
    Column(
        modifier = Modifier.background(
            color = colorResource(id = R.color.composable_top_menu_background),
            shape = RectangleShape
        )
    ) {
        // The same inset is applied to both the start and end edges, which keeps the bar's content
        // horizontally symmetric.
        val horizontalPadding = dimensionResource(id = R.dimen.composable_top_bar_navigation)
        // An item whose source is null, or whose placement is neither LEADING nor TRAILING, is
        // rendered in neither slot. Within each slot, items keep their list order.
        CenterTopAppBar(
            topBarState = topBarVisibility,
            title = if (topBarTitle.isNotBlank()) {
                {
                    TextTitle(topBarTitle = topBarTitle, fontFamily = fontFamily)
                }
            } else {
                // A blank title such as "   " passes null, so no title composable is created at
                // all rather than an empty Text.
                null
            },
            modifier = Modifier.padding(start = horizontalPadding, end = horizontalPadding),
            navigationIcon = {
                navigationBarCapabilities.filter { actionItem ->
                    actionItem.source?.navigationBarPlacement == NavigationBarPlacement.LEADING
                }.forEach { actionItem ->
                    actionItem.RenderContent()
                }
            },
            actions = {
                navigationBarCapabilities.filter { actionItem ->
                    actionItem.source?.navigationBarPlacement == NavigationBarPlacement.TRAILING
                }.forEach { actionItem ->
                    actionItem.RenderContent()
                }
            },
            backgroundColor = Color.Transparent,
            contentColor = colorResource(id = R.color.top_navigation_bar_title),
            elevation = 0.dp
        )

        // The divider is off by default and only appears when the caller enables it.
        if (isDividerEnable) {
            Divider()
        }
    }
}
