/*
 * Renders a centered Material 3 top app bar from TopAppBarData. It draws nothing when the bar is
 * hidden and a plain title-only bar when there are no capabilities. Otherwise it splits the
 * capabilities by their source's placement into a leading navigation slot and trailing actions,
 * drawn over a transparent container.
 */
package com.minonia.mobilecomponents.android.common.ux.topbar

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement

@Composable
fun DrawTitle(topAppBarData: TopAppBarData) {
    Text(
        text = topAppBarData.title,
        modifier = Modifier.wrapContentSize().wrapContentSize().testTag(topAppBarData.testTag),
        textAlign = TextAlign.Center,
        style = topAppBarData.titleStyle
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenericTopBar(topAppBarData: TopAppBarData) {
    if (!topAppBarData.isVisible) {
        return
    }

    val capabilities = topAppBarData.capabilities
    if (capabilities.isNotEmpty()) {
        // Items with a null source or another placement fall into neither list and are not drawn.
        // Only the first leading item is shown, so with two leading items just index 0 renders.
        val navIconList = capabilities.filter { it.source?.navigationBarPlacement == NavigationBarPlacement.LEADING }
        val actionList = capabilities.filter { it.source?.navigationBarPlacement == NavigationBarPlacement.TRAILING }

        CenterAlignedTopAppBar(
            title = { DrawTitle(topAppBarData) },

            navigationIcon = {
                if (navIconList.isNotEmpty()) {
                    navIconList[0].RenderContent()
                }
            },

            actions = {
                for (action in actionList) {
                    action.RenderContent()
                }
            },

            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
        )
    } else {
        // This branch keeps the default bar colors, unlike the transparent container used above.
        CenterAlignedTopAppBar(title = { DrawTitle(topAppBarData) })
    }
}
