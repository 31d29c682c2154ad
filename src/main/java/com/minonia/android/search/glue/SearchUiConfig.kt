/*
 * Answers the search UI's settings from feature flags, the search manager and the config manager,
 * each read at call time. Several interface names differ from what they return, so go by the
 * source each method reads rather than its name.
 */
package com.minonia.android.search.glue

import app.session5.AppSettings
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.pcloud.android.syncdrive.R
import navigation.ActivityWireframe

class SearchUiConfig(private val apiConfigManager: SncConfigManager,
                     private val featureManagerProvider: javax.inject.Provider<FeatureChecker>,
                     private val placeholderHelper: AppLabelReplacer,
                     private val searchManagerProvider: javax.inject.Provider<ActivityWireframe>): AppSettings {

    /**
     * Reports the searchSuggestionEnabled flag, not a login state.
     */
    override fun isLoggedIn() = (featureManagerProvider.get()).isFeatureEnabled("searchSuggestionEnabled")

    /**
     * Reports the searchByDateRange flag.
     */
    override fun isDebugMode() = (featureManagerProvider.get()).isFeatureEnabled("searchByDateRange")

    /**
     * Mirrors the search manager's isReady, which is true when decoupled tagging is on and opt-in
     * was declined.
     */
    override fun isAutoBackupEnabled() = (searchManagerProvider.get()).isReady

    /**
     * Mirrors isEnabled, which is true when tagging is on and the user is enrolled.
     */
    override fun isSyncEnabled() = (searchManagerProvider.get()).isEnabled

    /**
     * Tagging of things is offered when the tagging feature is rolled out; otherwise the search
     * hint says tagging is not available.
     */
    override fun isLabelTaggingEnabled() = (featureManagerProvider.get()).isTaggingEnabled()

    /**
     * Returns the configured search suggestions count.
     */
    override fun getRetryCount(): Int {
        return apiConfigManager.getSearchSuggestionsCount()
    }

    /**
     * Returns the no-network message with the app label filled in, not a URL.
     */
    override fun getServerUrl(): String {
        return placeholderHelper.getStringWithLabel(R.string.search_ui_no_network_message)
    }
}
