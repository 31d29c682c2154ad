/*
 * Sets up the DV network on top of BaseNetworkConfig. configureExecutor prepares only the IxvaVio
 * code: the media base URL, a single-thread callback executor and a converter that delegates
 * between lenient Gson and non-strict SimpleXML. Other codes are left untouched. initialize and
 * configureSession are final, so DvExtNetworkConfig can change per-type Retrofit setup but not the
 * HTTP session. The session gets long read and idle timeouts, a write timeout from config, a disk
 * cache under the app cache directory, the ATP authentication manager as token provider and header
 * logging, followed by the base interceptor choice.
 */
package app.network

import android.content.Context
import auth2.AtpAuthenticationManager
import app.http3.OkHttpClientBuilder
import app.network2.NetworkConfigBuilder
import javax.inject.Provider
import app.retrofit.DelegatingConverterFactory
import app.retrofit.Logger
import app.retrofit2.RetrofitClientBuilder
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.util.concurrent.Executors

/**
 * DV-specific Network configuration object
 * Base configuration settings
 */
internal open class DvNetworkConfig(logger: Logger,
                                    private val context: Context,
                                    apiConfigManager: SncConfigManager,
                                    private val featureManagerProvider: Provider<FeatureChecker>,
                                    private val atpAuthenticationManager: AtpAuthenticationManager,
                                    protected val gsonConverterFactory: GsonConverterFactory,
                                    private val lenientGsonConverterFactory: GsonConverterFactory,
                                    private val nonStrictSimpleXmlConverterFactory: SimpleXmlConverterFactory)
    : BaseNetworkConfig(logger, featureManagerProvider, apiConfigManager) {

    /**
     * Any other type falls through with the builder unchanged, so subclasses must handle their own
     * codes before delegating here.
     */
    override fun configureExecutor(type: Int, retrofitBuilder: RetrofitClientBuilder) {
        when (type) {
            285212672 -> {
                retrofitBuilder.setBaseUrl(getApiConfigManager().absMediaUrl)
                retrofitBuilder.setCallbackExecutor(Executors.newSingleThreadExecutor())
                retrofitBuilder.addConverterFactory(DelegatingConverterFactory(lenientGsonConverterFactory, nonStrictSimpleXmlConverterFactory))
            }
        }
    }

    /**
     * Final, so DV and its subclasses always keep the base retry settings plus the 408 and 503
     * retry codes.
     */
    final override fun initialize(okHttpSessionBuilder: NetworkConfigBuilder) {
        super.initialize(okHttpSessionBuilder)
        okHttpSessionBuilder.addRetryStatusCodes(408, 503)
    }

    final override fun configureSession(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.apply {
            setReadTimeout(300)
            setWriteTimeout(getApiConfigManager().httpWriteTimeout2)
            setRetryOnConnectionFailure(featureManagerProvider.get().isRetryOnConnectionFailureEnabled())
            setConnectTimeout(30)
            setIdleTimeoutLong()
            // Appends /dv to the app cache directory; for example, a cacheDir of /x/cache gives
            // /x/cache/dv.
            setCache(context.cacheDir.absolutePath + "/dv")
            setTokenProvider(atpAuthenticationManager)
            addLogging("DV-OKHTTP", HttpLoggingInterceptor.Level.HEADERS)
        }
        super.configureSession(okHttpClientBuilder)
    }
}
