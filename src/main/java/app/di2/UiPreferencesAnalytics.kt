/*
 * Sends a settings-modification analytics event that records which thumbnail corner style the user
 * picked.
 */
package app.di2

import app.analytics5.AnalyticsService
import com.minonia.android.features.settings.uipreferences.model.UiPreferencesSetting
import com.minonia.pcloud.android.syncdrive.R

class UiPreferencesAnalytics(
    private val analyticsService: AnalyticsService
) {
    fun trackCornerStyle(setting: UiPreferencesSetting) {
        // Only NORMAL is reported as square corners; every other value, ROUNDED for example, falls
        // to the else branch and is reported as rounded.
        when (setting) {
            UiPreferencesSetting.NORMAL ->
                analyticsService.trackEvent(
                    R.string.event_settings_modification,
                    mapOf(Pair("Style", "Square Corners Mode"))
                )
            else ->
                analyticsService.trackEvent(
                    R.string.event_settings_modification,
                    mapOf(Pair("Style", "Rounded Corners Mode"))
                )
        }
    }
}
