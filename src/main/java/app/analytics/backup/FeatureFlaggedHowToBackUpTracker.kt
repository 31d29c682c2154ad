/*
 * Sends a How To Back Up analytics event when the backup setting changes, but only while the
 * sendHowToBackUpProfile feature flag is on. Only WIFI and WIFI_AND_MOBILE send an event; any
 * other setting sends nothing.
 */
package app.analytics.backup

import app.analytics5.AnalyticsService
import app.cloud.HowToBackUpObserver
import app.featureflags.FeatureFlags
import com.minonia.android.features.settings.backup.model.HowToBackUpSetting

class FeatureFlaggedHowToBackUpTracker(
    private val analyticsService: AnalyticsService,
    private val featureFlag: FeatureFlags) : HowToBackUpObserver {


companion object {
    private const val SEND_HOW_TO_BACK_UP_PROFILE_FLAG = "sendHowToBackUpProfile"
}

    override fun onSettingChanged(setting: HowToBackUpSetting) {
        // The flag is read on every change, so turning it on or off takes effect at the next call
        // without rebuilding the tracker.
        val isFeatureEnabled: Boolean = featureFlag.getFeatureFlag(SEND_HOW_TO_BACK_UP_PROFILE_FLAG)
        if (isFeatureEnabled.not()) return

        when (setting) {
            HowToBackUpSetting.WIFI -> analyticsService.trackEvent("How To Back Up", "Wi-Fi")
            HowToBackUpSetting.WIFI_AND_MOBILE -> analyticsService.trackEvent("How To Back Up", "Wi-Fi and Mobile")
            else -> Unit
        }
    }
}
