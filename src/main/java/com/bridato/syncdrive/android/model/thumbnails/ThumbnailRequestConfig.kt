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

    /**
     * The session reports active only when the device allows thumbnail swap.
     */
    override fun isActive(): Boolean = deviceProperties.isThumbnailSwapEnabled

    override fun isAvailable(): Boolean = featureManagerProvider.get().isFeatureEnabled("hybridConnectionType")

    override fun getAccept(): String = apiConfigManager.headerAcceptName

    /**
     * A non-null override wins. Passing null to setBaseUrl falls back to the configured media URL,
     * or "" if that is unset.
     */
    override fun getBaseUrl(): String  = baseUrlOverride?: apiConfigManager.absMediaUrl.orEmpty()

    override fun getClientIdentifier(): String = client.identifier

    override fun getClientPlatform(): String = client.platform

    /**
     * Returns an empty string unless feature code reporting is enabled. The flag is re-read
     * through the provider on every call.
     */
    override fun getFeatureCode(): String = if (featureManagerProvider.get().isFeatureCodeReportingEnabled) userAccount.featureCode else ""

    override fun getShortLivedToken(): String = authenticationStorage.shortLivedToken

    override fun getSessionId(): String = dataStorage.getPreviewFolder()

    override fun getUserAgent(): String = client.userAgent

    override fun isPremium(): Boolean = debugProperties.getBoolean("disable.gzip", false)

    /**
     * Returns null until setTokenProvider is given a provider.
     */
    override fun getAccountId(): String? = tokenProvider?.get()

    fun setTokenProvider(tokenProvider: javax.inject.Provider<String>?) {
        this.tokenProvider = tokenProvider
    }

    fun setBaseUrl(baseUrl: String?) {
        baseUrlOverride = baseUrl
    }
}
