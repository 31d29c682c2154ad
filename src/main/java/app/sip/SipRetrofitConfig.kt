/*
 * Network config for the SIP Retrofit client: it points the builder at the configured SIP URL,
 * adds the injected Gson converter, and names SipApi as the interface for every key.
 */
package app.sip

import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import app.network.BaseNetworkConfig
import app.retrofit.Logger
import app.retrofit2.RetrofitClientBuilder
import app.stories.factories.SipApi
import javax.inject.Provider
import retrofit2.converter.gson.GsonConverterFactory

internal class SipRetrofitConfig(logger: Logger,
                        private val apiConfigManager: SncConfigManager,
                        featureManagerProvider: Provider<FeatureChecker>,
                        private val sipGsonConverterFactory: GsonConverterFactory) : BaseNetworkConfig(logger, featureManagerProvider, apiConfigManager) {

    /**
     * The key is not consulted here, so every client built through this config gets the same base
     * URL and converter.
     */
    override fun configureExecutor(key: Int, retrofitBuilder: RetrofitClientBuilder) {
        retrofitBuilder.setBaseUrl(apiConfigManager.getSipUrl())
        retrofitBuilder.addConverterFactory(sipGsonConverterFactory)
    }

    override fun getHandlerClass(key: Int): Class<out Any> {
        return SipApi::class.java
    }
}
