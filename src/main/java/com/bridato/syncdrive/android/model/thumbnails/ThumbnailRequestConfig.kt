/*
 * Supplies the SessionInfo values that thumbnail requests need, reading each one from its injected
 * source on every access rather than caching it. Only the base URL and the token provider can be
 * changed, through their setters, and both start unset.
 */
package com.bridato.syncdrive.android.model.thumbnails

import app.features.FeatureAvailability
import app.session2.SessionInfo
import apiconfig.ConfigProperties
import apiconfig.DeviceMemoryInfo
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.DataStorage

class ThumbnailRequestConfig(
        private val apiConfigManager: SncConfigManager,
        private val featureManagerProvider: javax.inject.Provider<FeatureChecker>,
        private val deviceProperties: DeviceMemoryInfo,
        private val dataStorage: DataStorage,
        private val debugProperties: ConfigProperties,
        private val client: UserAgentProvider,
        private val userAccount: FeatureAvailability,
        private val authenticationStorage: AuthenticationStorage
) : SessionInfo {
    private var baseUrlOverride: String? = null
    private var tokenProvider: javax.inject.Provider<String>? = null

    override val isActive: Boolean get() = deviceProperties.isThumbnailSwapEnabled

    /**
     * The feature checker is fetched from its provider on every read.
     */
    override val isAvailable: Boolean get() = featureManagerProvider.get().isFeatureEnabled("hybridConnectionType")

    fun getAccept(): String = apiConfigManager.headerAcceptName

    /**
     * An override set through setBaseUrl wins; passing null there restores the configured media
     * URL, or an empty string when that URL is null.
     */
    override fun getBaseUrl(): String  = baseUrlOverride?: apiConfigManager.absMediaUrl.orEmpty()

    override val clientIdentifier: String get() = client.baseUserAgent

    override val clientPlatform: String get() = client.deviceType

    /**
     * Empty whenever feature code reporting is disabled.
     */
    override val featureCode: String get() = if (featureManagerProvider.get().isFeatureCodeReportingEnabled()) userAccount.getFeatureCode() else ""

    override val shortLivedToken: String get() = authenticationStorage.shortLivedToken

    override val sessionId: String get() = dataStorage.getPreviewPath()

    override val userAgent: String get() = client.userAgent

    /**
     * Reports the disable.gzip debug property, which is false when unset.
     */
    override val isPremium: Boolean get() = debugProperties.getBoolean("disable.gzip", false)

    /**
     * Null until setTokenProvider has been given a non-null provider.
     */
    override val accountId: String? get() = tokenProvider?.get()

    fun setTokenProvider(tokenProvider: javax.inject.Provider<String>?) {
        this.tokenProvider = tokenProvider
    }

    fun setBaseUrl(baseUrl: String?) {
        baseUrlOverride = baseUrl
    }
}
