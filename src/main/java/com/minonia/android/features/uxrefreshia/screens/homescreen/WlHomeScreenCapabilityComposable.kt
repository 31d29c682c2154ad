/*
 * Renders the home screen as one vertically scrolling column, and records a home screen view in
 * analytics whenever OnResume runs its callback; grid sizing comes from the base class.
 */
package com.minonia.android.features.uxrefreshia.screens.homescreen

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.analytics5.AnalyticsService
import app.capability.CapabilityRegistry
import app.capability2.CapabilityListener
import apiconfig.SncConfigManager
import com.minonia.android.features.uxrefreshia.lorsavex.util.OnResume
import com.minonia.pcloud.android.syncdrive.R
import java.util.HashMap

class WlHomeScreenCapabilityComposable(
    context: Context,
    apiConfigManager: SncConfigManager,
    private val analyticsService: AnalyticsService,
    capabilityManager: CapabilityRegistry,
    capabilitySource: CapabilityListener,
) : WlHomeScreenCapabilityBase(
    context,
    apiConfigManager,
    capabilityManager,
    capabilitySource,
) {

    @Composable
    override fun RenderContent() {
        OnResume {
            trackHomeScreen()
        }
        // The remembered scroll state keeps the offset across recompositions, and the bottom
        // padding comes from a dimension resource.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(bottom = dimensionResource(R.dimen.home_screen_compose_bottom_padding))) {
            // Sections stack in call order, so the sync alert sits above the reminder and the
            // cards.
            DisplayInitialSyncAlert()
            StoriesLocationReminder()
            HomeScreenCards()
        }
    }

    /**
     * Sends two records keyed by the same screen string: first a screen view, then an event with
     * an empty property map.
     */
    fun trackHomeScreen() {
        analyticsService.trackScreen(R.string.screen_home)
        analyticsService.trackEvent(R.string.screen_home, HashMap())
    }
}
