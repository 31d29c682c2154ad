/*
 * Configures the network client used for app feedback and builds the feedback request. The
 * overridden hooks prepare the HTTP and Retrofit clients, map every event to AppFeedbackApi and
 * fill a RequestBuilder for one event ID. That event turns the user's message into a JSON body,
 * together with device, display, locale and installation details. It then adds headers and
 * parameters that identify the app, the module and a freshly generated event.
 */
package app.feedback.api

import android.content.Context
import android.os.Build
import app.http3.OkHttpClientBuilder
import app.network.BaseNetworkConfig
import app.network.NetworkRequestHelper
import app.network2.NetworkConfigBuilder
import app.request.RequestBuilder
import app.retrofit.Logger
import app.retrofit2.RetrofitClientBuilder
import app.di.factory3.AndroidSystemInfo
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import apiconfig.UserAgentProvider
import auth.AuthorizationProvider
import com.google.gson.JsonObject
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi
import com.minonia.android.features.appfeedback.AppFeedbackHandler
import com.minonia.android.features.appfeedback.InstallationId
import com.minonia.pcloud.android.syncdrive.R
import java.util.UUID
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Provider
import retrofit2.converter.gson.GsonConverterFactory
import appinfo.Utilities

internal class AppFeedbackApiModule(
    log: Logger,
    featureManagerProvider: Provider<FeatureChecker>,
    private val apiConfigManager: SncConfigManager,
    private val lenientGsonConverterFactory: GsonConverterFactory,
    private val dummyTokenProvider: AuthorizationProvider,
    private val utilities: Utilities,
    private val context: Context,
    private val authenticationStorage: AuthenticationStorage,
    private val client: UserAgentProvider,
    private val androidSystemInfo: AndroidSystemInfo,
    private val installation: InstallationId,
    private val networkRequestHelper: NetworkRequestHelper,
    private val appFeedbackManager: AppFeedbackHandler
) : BaseNetworkConfig(log, featureManagerProvider, apiConfigManager) {

    override fun initialize(okHttpSessionBuilder: NetworkConfigBuilder) {
        // No session configuration needed for feedback requests
    }

    /**
     * The eventId is ignored, so every event is routed to the AppFeedbackApi interface.
     */
    override fun getHandlerClass(eventId: Int): Class<*> {
        return AppFeedbackApi::class.java
    }

    /**
     * Kotlin's default lazy is synchronized, so even concurrent first calls to configureExecutor
     * get the same executor instance.
     */
    private val callbackExecutor by lazy { Executors.newSingleThreadExecutor() }

    override fun configureExecutor(eventId: Int, retrofitBuilder: RetrofitClientBuilder) {
        // One single-thread executor is shared by every configured client, so callbacks run one
        // at a time and in order.
        retrofitBuilder.setCallbackExecutor(callbackExecutor)
        // Responses for this API are deserialized with the injected Gson converter factory.
        retrofitBuilder.addConverterFactory(lenientGsonConverterFactory)
    }

    override fun configureSession(okHttpClientBuilder: OkHttpClientBuilder) {
        // The injected AuthorizationProvider and the logging interceptor are installed before the
        // base configuration runs on the same builder through super.
        okHttpClientBuilder.setTokenProvider(dummyTokenProvider)
        // HEADERS level logs the request and response lines with their headers but not bodies, so
        // this interceptor does not log the feedback text itself.
        okHttpClientBuilder.addLogging("APPFEEDBACK-OKHTTP", HttpLoggingInterceptor.Level.HEADERS)
        super.configureSession(okHttpClientBuilder)
    }

    @Suppress("ComplexMethod")
    override fun handleEvent(eventId: Int, requestBuilder: RequestBuilder, vararg customParams: Any?) {
        // Only one event ID is handled; any other ID leaves the request builder unchanged.
        when (eventId) {
            // feedback report request
            318767104 -> {
                // The feedback handler supplies the target URL for the request.
                val url = appFeedbackManager.getFeedbackCategory()
                requestBuilder.setUrl(url)
                // The first vararg must be the feedback text. With no arguments, a null, or a
                // non-String first argument, this throws after the URL is set but before any body
                // is built.
                val textBody = customParams[0] as String
                val jsonObject = JsonObject()

                // Add values to JSON
                jsonObject.addProperty(
                    "customer_name", context.getString(R.string.app_feedback_customer_name)
                )
                jsonObject.addProperty("feedback_message", textBody)
                jsonObject.addProperty("lcid", authenticationStorage.getLcid())
                jsonObject.addProperty("client_identifier", client.getBaseUserAgent())
                jsonObject.addProperty("client_platform", client.getDeviceType())
                jsonObject.addProperty("android_version", Build.VERSION.RELEASE)
                jsonObject.addProperty("build_board", Build.BOARD)
                jsonObject.addProperty("build_brand", Build.BRAND)
                jsonObject.addProperty("build_cpuabi2", Build.CPU_ABI2)
                jsonObject.addProperty("build_cpuabi", Build.CPU_ABI)
                jsonObject.addProperty("build_device", Build.DEVICE)
                jsonObject.addProperty("build_display", Build.DISPLAY)
                jsonObject.addProperty("build_manufacturer", Build.MANUFACTURER)
                jsonObject.addProperty("build_model", Build.MODEL)
                jsonObject.addProperty("build_radio", Build.getRadioVersion())

                // The mdn and device_id fields are sent only when the config does not report a
                // tablet.
                if (apiConfigManager.isTablet().not()) {
                    // The !! throws NullPointerException if the system info has no value for this
                    // key, which aborts building the request.
                    val deviceId = androidSystemInfo.getProperty("device_mdn")!!
                    jsonObject.addProperty("mdn", deviceId)

                    val id = androidSystemInfo.getProperty("device_id")!!
                    jsonObject.addProperty("device_id", id)
                }

                // Every metric is sent as a string, and two of them gain an "X" prefix: densityDpi
                // 440 gives "X440" and scaledDensity 2.75 gives "X2.75", while heightPixels 2400
                // gives "2400".
                val displayMetrics = context.resources.displayMetrics

                jsonObject.addProperty(
                    "display_height", displayMetrics.heightPixels.toString()
                )
                // This key carries the logical density factor, for example "2.75".
                jsonObject.addProperty(
                    "display_pixel_format", displayMetrics.density.toString()
                )
                jsonObject.addProperty("display_metrics_density", "X" + displayMetrics.densityDpi)
                jsonObject.addProperty(
                    "display_metrics_width_pixels",
                    displayMetrics.widthPixels.toString()
                )
                jsonObject.addProperty(
                    "display_metrics_scale_density", "X" + displayMetrics.scaledDensity
                )
                jsonObject.addProperty(
                    "display_metrics_xdpi", displayMetrics.xdpi.toString()
                )
                jsonObject.addProperty(
                    "display_metrics_ydpi", displayMetrics.ydpi.toString()
                )

                jsonObject.addProperty(
                    "package_name", context.packageName
                )

                jsonObject.addProperty(
                    "installation_id", installation.getInstallationId()
                )

                // Gson serializes the object once, in compact form, and that string becomes the
                // request body.
                val jsonString = jsonObject.toString()

                // The body's media type and the explicit Content-Type header both carry
                // application/json.
                requestBuilder.setBody(jsonString.toRequestBody("application/json".toMediaTypeOrNull()))
                requestBuilder.addHeader("Content-Type", "application/json")
                networkRequestHelper.addFeatureCodeHeader(requestBuilder)
                requestBuilder.addParameter(
                    "APP_KEY",
                    "YOUR_APP_KEY"
                )
                requestBuilder.addParameter(
                    "APP_MODULE",
                    "FEEDBACK"
                )
                // Each call to handleEvent generates a new random UUID, so no two built requests
                // share an EVENT_ID.
                requestBuilder.addParameter(
                    "EVENT_ID",
                    UUID.randomUUID().toString()
                )
                requestBuilder.addParameter(
                    "EVENT_TYPE",
                    "FEEDBACK"
                )
                // Epoch milliseconds taken when the request is built, not when it is sent.
                requestBuilder.addParameter(
                    "EVENT_DATE",
                    System.currentTimeMillis().toString()
                )
                requestBuilder.addParameter(
                    "APP_VERSION",
                    utilities.getAppVersion()
                )
            }
        }
    }
}
