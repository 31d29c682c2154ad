/*
 * Sets up a client for the dummy token provider. initialize takes the connect timeout from
 * SncConfigManager and limits GET and POST retries to one each. configureSession sets a read
 * timeout of 300, a connect timeout of 30 and the dummy token provider, then hands on to
 * NetworkRecoveryEventHandler.
 */
package app.network

import app.http3.OkHttpClientBuilder
import app.network2.NetworkConfigBuilder
import app.retrofit.Logger
import apiconfig.SncConfigManager
import auth.AuthorizationProvider

/**
 * Dummy configuration object.
 * Preconfiguration of Okhttp client
 */
internal class DummyTokenNetworkConfig(logger: Logger, private val apiConfigManager: SncConfigManager,
                                       private val dummyTokenProvider: AuthorizationProvider)
    : NetworkRecoveryEventHandler(logger) {

    /**
     * No super call is made here, so only these three session values are set by this method and no
     * retry status codes are added.
     */
    override fun initialize(okHttpSessionBuilder: NetworkConfigBuilder) {
        okHttpSessionBuilder.apply {
            setConnectTimeout(apiConfigManager.connectionRetryDelayMillis2)
            setGetRetries(1)
            setPostRetries(1)
        }
    }

    override fun configureSession(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.apply {
            setReadTimeout(300)
            setConnectTimeout(30)
            setTokenProvider(dummyTokenProvider)
        }
        super.configureSession(okHttpClientBuilder)
    }
}
