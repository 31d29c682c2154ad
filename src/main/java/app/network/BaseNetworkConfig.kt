/*
 * Holds network settings shared by the API-specific configs. initialize copies retry limits for
 * GET, POST and general retries, the base and max delays, and a connect timeout from
 * SncConfigManager into the session builder. It also marks 503 as retryable and restricts
 * localhost. configureSession picks an interceptor from a feature flag. The subclasses shown call
 * super from their overrides and read the config manager through getApiConfigManager.
 */
package app.network

import app.http3.OkHttpClientBuilder
import app.network2.NetworkConfigBuilder
import javax.inject.Provider
import app.retrofit.Logger
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager

/**
 * Base Network configuration object
 * Base configuration settings independent of api and version
 */
internal open class BaseNetworkConfig(log: Logger,
                                      private val featureManagerProvider: Provider<FeatureChecker>,
                                      private val apiConfigManager: SncConfigManager) : DefaultEventHandler(log) {

    override fun initialize(okHttpSessionBuilder: NetworkConfigBuilder) {
        okHttpSessionBuilder.apply {
            setConnectTimeout(apiConfigManager.connectionRetryDelayMillis2)
            setGetRetries(apiConfigManager.connectionRetryLimitGet)
            setPostRetries(apiConfigManager.connectionRetryLimitPost)
            setBaseDelay(apiConfigManager.httpRetryInitialDelayMillis2)
            setMaxDelay(apiConfigManager.httpRetryDelayLimitMillis2)
            setMaxRetries(apiConfigManager.httpRetryLimit2)
            addRetryStatusCodes(503)
            addRestrictedDomains("localhost")
        }
    }

    override fun configureSession(okHttpClientBuilder: OkHttpClientBuilder) {
        // With network_android_2_0 on, only the retry interceptor is added; with it off, only the
        // token interceptor is added, never both.
        if (featureManagerProvider.get().isFeatureEnabled("network_android_2_0")) {
            okHttpClientBuilder.addRetryInterceptor()
        } else {
            okHttpClientBuilder.addTokenInterceptor()
        }
    }

    /**
     * Gives subclasses read access to the private config manager, so they can fetch URLs and
     * timeouts without holding their own reference.
     */
    protected fun getApiConfigManager() = apiConfigManager
}
