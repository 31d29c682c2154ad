/*
 * Sets up the ATP network clients on top of BaseNetworkConfig. For any type code,
 * configureExecutor gives the Retrofit builder a new single-thread callback executor and the
 * lenient Gson converter. initialize keeps the base retry settings and adds 408 as a retryable
 * status. configureSession sets read and connect timeouts of 60, the feature-flagged
 * retry-on-failure, the ATP token provider and header logging, then lets the base class choose its
 * interceptor. Every type code maps to TokenRefreshService as its handler class.
 */
package app.network

import app.auth6.TokenRefreshService
import app.http3.OkHttpClientBuilder
import app.network2.NetworkConfigBuilder
import javax.inject.Provider
import app.retrofit.Logger
import app.retrofit2.RetrofitClientBuilder
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import ixvavio.config.AtpTokenProvider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executors

/**
 * ATP-specific Network configuration object
 * Preconfiguration of Retrofit and http clients
 */
internal class AtpNetworkConfig(logger: Logger,
                                private val featureManagerProvider: Provider<FeatureChecker>,
                                apiConfigManager: SncConfigManager,
                                private val atpTokenProvider: AtpTokenProvider,
                                private val lenientGsonConverterFactory: GsonConverterFactory)
    : BaseNetworkConfig(logger, featureManagerProvider, apiConfigManager) {
    /**
     * The type is ignored, so each builder gets its own new single-thread executor and runs
     * callbacks one at a time in submission order.
     */
    override fun configureExecutor(type: Int, retrofitBuilder: RetrofitClientBuilder) {
        retrofitBuilder.apply {
            setCallbackExecutor(Executors.newSingleThreadExecutor())
            addConverterFactory(lenientGsonConverterFactory)
        }
    }

    /**
     * Runs the base setup first, so its retry limits, delays and the 503 code are in place before
     * 408 is added.
     */
    override fun initialize(okHttpSessionBuilder: NetworkConfigBuilder) {
        super.initialize(okHttpSessionBuilder)
        okHttpSessionBuilder.addRetryStatusCodes(408)
    }

    override fun configureSession(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.apply {
            setReadTimeout(60)
            // The flag is read through the provider each time a session is configured, so a
            // changed flag applies to the next session built.
            setRetryOnConnectionFailure(featureManagerProvider.get().isRetryOnConnectionFailureEnabled())
            setConnectTimeout(60)
            setTokenProvider(atpTokenProvider)
            addLogging("ATP-OKHTTP", HttpLoggingInterceptor.Level.HEADERS)
        }
        // Runs after the ATP settings, so the base retry-or-token interceptor choice is added on
        // top of them.
        super.configureSession(okHttpClientBuilder)
    }

    /**
     * Returns the same class for every type, unlike the DV configs, which choose by type code.
     */
    override fun getHandlerClass(type: Int) = TokenRefreshService::class.java
}
