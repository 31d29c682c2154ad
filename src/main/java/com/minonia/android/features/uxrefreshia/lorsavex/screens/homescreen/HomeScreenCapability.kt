/*
 * Defines the home tab for the bottom navigation bar: a fixed title style of icon, selected colour
 * and label, an orientation check, and two abstract factories that subclasses supply for the
 * recents and favorites configs.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen

import android.content.Context
import android.content.res.Configuration

import apiconfig.ApiConfigManager
import app.favorites2.FavoriteConfig
import app.favorites2.RecentConfig
import com.minonia.composables.bottombar.BottomNavigationCapability
import com.minonia.pcloud.android.syncdrive.R
import listitems.TitleStyle

public abstract class HomeScreenCapability(
    private val context: Context,
    apiConfigManager: ApiConfigManager,
) : BottomNavigationCapability {
    final override val titleStyle: TitleStyle = TitleStyle(
        R.drawable.asset_nav_home,
        R.color.asset_nav_home_selected,
        R.string.navigation_menu_home,
    )

    /**
     * Reads the context's current configuration on every access, so it follows rotation; any
     * orientation other than landscape, including undefined, yields false.
     */
    public val isLandscapeMode: Boolean
        get() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    public abstract fun recentConfig(): RecentConfig
    public abstract fun favoriteConfig(): FavoriteConfig
}
