/*
 * Builds the TabbedViewModel from injected dependencies and caches it, so every create call on
 * this factory returns the same instance.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.uxcapabilities

import app.analytics5.AnalyticsService
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.capability.CapabilityRegistry

class TabbedViewModelFactory(
    private val topBarModel: TopBarModel,
    private val capabilityManager: CapabilityRegistry,
    private val analyticsService: AnalyticsService,
    private val fontFamily: FontFamily,
) : ViewModelProvider.Factory {

    lateinit var tabbedViewModel: TabbedViewModel

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so the cached model is returned whatever class is asked for.
        if (!this::tabbedViewModel.isInitialized) {
            tabbedViewModel = TabbedViewModel(
                topBarModel,
                capabilityManager,
                analyticsService,
                fontFamily,
            )
        }
        // The cast is unchecked, so a mismatched type fails only where the result is used.
        return tabbedViewModel as T
    }
}
