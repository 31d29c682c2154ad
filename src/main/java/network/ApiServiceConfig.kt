/*
 * Supplies network settings to BaseNetworkConfig. Every path number maps to HeaderedUrlApi as the
 * handler class.
 */
package network

import app.network.BaseNetworkConfig
import app.network4.HeaderedUrlApi
import app.retrofit.Logger
import app.retrofit2.RetrofitClientBuilder
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import javax.inject.Provider
import java.util.concurrent.Executors

internal class ApiServiceConfig(
    logger: Logger,
    apiConfigManager: SncConfigManager,
    featureManagerProvider: Provider<FeatureChecker>
) : BaseNetworkConfig(log = logger,
    apiConfigManager = apiConfigManager, featureManagerProvider = featureManagerProvider) {

    override fun getHandlerClass(withPath: Int): Class<*> {
        return HeaderedUrlApi::class.java
    }

    override fun configureExecutor(withPath: Int, retrofitBuilder: RetrofitClientBuilder) {
        // Each call creates a new single-thread executor, so callbacks for that builder run one at
        // a time on one background thread.
        retrofitBuilder.setCallbackExecutor(Executors.newSingleThreadExecutor())
    }
}
