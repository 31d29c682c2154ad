/*
 * Sizes the home capability's favorites and recents grids by device class, reading the tablet flag
 * from the config manager on each call. Both config methods apply one rule and are final, so
 * subclasses cannot change it: a tablet gets 6 columns and at most 12 items, any other device 4
 * columns and 8.
 */
package com.minonia.android.features.uxrefreshia.screens.homescreen

import android.content.Context
import app.favorites2.FavoriteConfig
import app.favorites2.RecentConfig
import apiconfig.SncConfigManager
import app.capability.CapabilityRegistry
import app.capability2.CapabilityListener
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.HomeScreenCapabilityComposable

abstract class WlHomeScreenCapabilityBase(
    context: Context,
    private val apiConfigManager: SncConfigManager,
    capabilityManager: CapabilityRegistry,
    capabilitySource: CapabilityListener
) :  HomeScreenCapabilityComposable(
    context,
    apiConfigManager,
    capabilityManager,
    capabilitySource,
) {

    /**
     * Final, so every subclass reports this same title.
     */
    final override val title: String = "home"

    /**
     * Tablets count as large screens.
     */
    private fun isLargeScreen(): Boolean = apiConfigManager.isTablet

    final override fun favoriteConfig(): FavoriteConfig {
        return FavoriteConfig(
            columnCount = if (isLargeScreen()) 6 else 4,
            maxItemCount = if (isLargeScreen()) 12 else 8
        )
    }

    final override fun recentConfig(): RecentConfig {
        return RecentConfig(
            columnCount =  if (isLargeScreen()) 6 else 4,
            maxItemCount = if (isLargeScreen()) 12 else 8
        )
    }
}
