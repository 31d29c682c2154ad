/*
 * Configures SNC traffic on top of BaseNetworkConfig. handleEvent fills individual requests for
 * two type codes, reading positional customParams for the URL. It adds keep-alive and the common
 * client headers through NetworkRequestHelper, plus a version parameter for SNC config requests.
 * configureExecutor gives every Retrofit builder the media base URL, a single-thread callback
 * executor and a converter that delegates between lenient Gson and non-strict XML.
 * configureSession sets timeouts, the dummy token provider and header logging before the base
 * interceptor choice, and every type maps to SncApi.
 */
package app.network

import app.http3.OkHttpClientBuilder
import javax.inject.Provider
import app.request.RequestBuilder
import app.retrofit.DelegatingConverterFactory
import app.retrofit.Logger
import app.retrofit2.RetrofitClientBuilder
import app.snc.SncApi
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import auth.AuthorizationProvider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.util.concurrent.Executors

/**
 * SNC-specific Network configuration object
 * Preconfiguration of Retrofit and http clients
 */
internal class SncNetworkConfig(logger: Logger, apiConfigManager: SncConfigManager,
                                private val featureManagerProvider: Provider<FeatureChecker>,
                                private val dummyTokenProvider: AuthorizationProvider,
                                private val networkRequestHelper: NetworkRequestHelper,
                                private val lenientGsonConverterFactory: GsonConverterFactory,
                                private val nonStrictSimpleXmlConverterFactory: SimpleXmlConverterFactory)
    : BaseNetworkConfig(logger, featureManagerProvider, apiConfigManager) {

    /**
     * Other type codes leave the request unchanged. customParams are read by position and cast, so
     * too few arguments throw IndexOutOfBoundsException and a wrong type throws
     * ClassCastException.
     */
    override fun handleEvent(type: Int, request: RequestBuilder, vararg customParams: Any?) {
        when (type) {
            // SNC request: base url, json override path, name and version
            268435456 -> {
                val url = customParams[0] as String
                val jsonVersion: Int = customParams[2] as Int
                val requestUrl: String = "${url}${getApiConfigManager().sncJsonOverride}/${customParams[1] as String}"

                request.apply {
                    setUrl(requestUrl)
                    addHeader("Connection", "keep-alive")
                    networkRequestHelper.addHeaders(this)
                    // The integer is sent as text; for example, 3 becomes version=3.
                    addParameter("version", jsonVersion.toString())
                }
            }

            // request to the given url
            268435457 -> {
                with(request) {
                    // Only the first argument is read; any further ones are ignored.
                    val staticResourceUrl = customParams[0] as String
                    setUrl(staticResourceUrl)
                    addHeader("Connection", "keep-alive")
                    networkRequestHelper.addHeaders(this)
                }
            }
        }
    }

    /**
     * The type is ignored, so every SNC Retrofit client gets this same base URL, executor and
     * converter.
     */
    override fun configureExecutor(type: Int, retrofitBuilder: RetrofitClientBuilder) {
        retrofitBuilder.apply {
            setBaseUrl(getApiConfigManager().absMediaUrl)
            setCallbackExecutor(Executors.newSingleThreadExecutor())
            addConverterFactory(
                    DelegatingConverterFactory(lenientGsonConverterFactory, nonStrictSimpleXmlConverterFactory)
            )
        }
    }

    override fun configureSession(okHttpClientBuilder: OkHttpClientBuilder) {
        okHttpClientBuilder.apply {
            setReadTimeout(300)
            setRetryOnConnectionFailure(featureManagerProvider.get().isRetryOnConnectionFailureEnabled())
            setConnectTimeout(30)
            setTokenProvider(dummyTokenProvider)
            addLogging("SNC-OKHTTP", HttpLoggingInterceptor.Level.HEADERS)
        }
        super.configureSession(okHttpClientBuilder)
    }

    override fun getHandlerClass(type: Int): Class<SncApi> {
        return SncApi::class.java
    }
}
