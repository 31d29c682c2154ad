/*
 * Supplies print-service credentials and state from config and sign-up data. The access token is
 * the code of the first related item whose feature equals "Fuji", ignoring case. It is null when
 * no item matches or any link in the chain is null. The refresh token slot returns the configured
 * print base URL. isEnabled follows network readiness, and isVisible follows a feature flag read
 * on each access.
 */
package com.minonia.android.features.printservice.sdk

import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil
import apiconfig.SncConfigManager
import apiconfig.FeatureChecker
import javax.inject.Provider
import app.auth5.AuthInfo
import app.auth5.BooleanStateProvider

class PrintServiceNabDataSource(
    private val apiConfigManager: SncConfigManager,
    private val featureManagerProvider: Provider<FeatureChecker>,
    private val nabUtil: VzNabUtil
) : AuthInfo, BooleanStateProvider {

    override fun getAccessToken(): String? =
        nabUtil.signUpObject?.existingFeature?.relatedItems?.find { it.feature?.let { feature -> feature.equals("Fuji", true) } ?: false }?.code

    override fun getRefreshToken(): String? = apiConfigManager.fujiPrintBaseUrl

    override val isEnabled: Boolean get() = apiConfigManager.isNetworkReady

    override val isVisible: Boolean get() = featureManagerProvider.get().isFeatureEnabled("printDynamicProductsFeature")
}
