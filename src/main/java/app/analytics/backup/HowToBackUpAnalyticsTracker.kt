/*
 * Reports the How To Back Up setting to SettingsAnalytics on each change, with no feature flag
 * check; every setting other than WIFI is reported as Wi-Fi and Mobile.
 */
package app.analytics.backup

import app.cloud.HowToBackUpObserver
import app.session.SettingsAnalytics
import com.minonia.android.features.settings.backup.model.HowToBackUpSetting

class HowToBackUpAnalyticsTracker(private val analyticsSettings: SettingsAnalytics) : HowToBackUpObserver {
    override fun onSettingChanged(setting: HowToBackUpSetting) {
        when (setting) {
            HowToBackUpSetting.WIFI -> {
                analyticsSettings.reportSetting("How To Back Up", "Wi-Fi")
            }
            else -> analyticsSettings.reportSetting("How To Back Up", "Wi-Fi and Mobile")
        }
    }
}
