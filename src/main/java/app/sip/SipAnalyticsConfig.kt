/*
 * Supplies analytics settings by reading each value on demand from remote config, feature flags,
 * string resources, authentication storage and app info. Nothing is cached, so each property read
 * reflects the current sources.
 */
package app.sip

import android.content.res.Resources
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import app.analytics.AnalyticsSettings
import com.bridato.syncdrive.android.model.util.AppInfoProvider
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Provider

class SipAnalyticsConfig(
        private val resources: Resources,
        private val apiConfigManager: SncConfigManager,
        private val featureManagerProvider: Provider<FeatureChecker>,
        private val authenticationStorage: AuthenticationStorage,
        private val packageNameHelper: AppInfoProvider
) : AnalyticsSettings {

    override fun flush() {
    }

    /**
     * Trimmed so that whitespace around the configured URL does not reach callers.
     */
    override val appServiceId: String get() {
        return apiConfigManager.getSipUrl().trim()
    }

    /**
     * The provider is resolved on each read, so the feature checker is obtained when needed rather
     * than at construction.
     */
    override val isEnabled: Boolean get() {
        return featureManagerProvider.get().isFeatureEnabled(SIP_ANALYTICS_ENABLED)
    }

    override val sessionId: String get() {
        return resources.getString(R.string.sip_app_key)
    }

    override val appId: String get() {
        return authenticationStorage.dvUserUid
    }

    override val userId: String get() {
        // A null version name becomes an empty string, so this property is never null.
        return packageNameHelper.getAppVersionName2() ?: ""
    }

    override val lastUpdateTime: Long get() {
        return apiConfigManager.getSipBatchIntervalSeconds()
    }

    companion object {
        private const val SIP_ANALYTICS_ENABLED = "SIPAnalyticsEnabled"
    }
}
