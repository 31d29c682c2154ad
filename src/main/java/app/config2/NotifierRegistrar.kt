package app.config2

import app.callback2.RequestHandler
import com.google.gson.Gson
import com.minonia.android.remotenotificationapi.error.NotifierException
import com.minonia.android.util.Logger
import errors.ErrorModelList
import javax.inject.Provider
import remotenotification.RegistrationCreateModel
import retrofit2.Response

/**
 * Abstract base class for registering with notification services.
 *
 * This class handles the common logic for:
 * - Building registration URLs
 * - Handling HTTP responses
 * - Error handling for registration failures
 *
 * @param T The type of the registration response body
 * @param notifierApiProvider Provider for the notifier API
 * @param log Utility for logging operations and errors
 * @param gson JSON serialization/deserialization utility
 * @param remoteNotificationConfiguration Configuration for remote notification services
 */
abstract class NotifierRegistrar<T>(
        private val notifierApiProvider: Provider<RequestHandler<Response<T>>?>,
        private val log : Logger,
        private val gson: Gson,
        private val remoteNotificationConfiguration: RemoteNotificationConfig,
) {

    /**
     * Registers with the notification service using the provided registration model.
     *
     * This method:
     * 1. Gets the notifier API from the provider
     * 2. Builds the appropriate registration URL
     * 3. Executes the registration request
     * 4. Handles success and error responses through the callback
     *
     * @param registrationModel The registration data to send to the notification service
     * @param notifierCallback Callback to handle registration success or failure
     */
    fun register(

            registrationModel: RegistrationCreateModel,
            notifierCallback: RegistrationCallback<T>
    ) {
        // Exceptions from the provider, URL building or the request reach onError with a null
        // response and the thrown exception.
        try {
            val notifierApi = notifierApiProvider.get()
            val registrationUrl = buildRegistrationUrl()
            // A null API from the provider gives a null response, which the branch below reports
            // as onError(null, null).
            val response = notifierApi?.execute5(
                    registrationUrl,
                    requestHeaders = remoteNotificationConfiguration.requestHeadersProvider.get(),
                    requestModel = registrationModel
            )

            response?.let {
                log.d("d", "Register response: $response")
                val responseBody = it.body()
                if (it.isSuccessful) {
                    // The cast is unchecked, so a successful response with an empty body passes
                    // null to onSuccess.
                    notifierCallback.onSuccess(responseBody as T)
                } else {
                    // Retrofit leaves body() null on failure, so onError usually gets null plus
                    // the built error.
                    notifierCallback.onError(responseBody, buildError(it))
                }
                log.d("d", "Register responseBody: $responseBody errorBody: ${it.errorBody()}")
            } ?: run {
                log.e("d", "Register call execute null")
                notifierCallback.onError(null, null)
            }
        } catch (throwable: Exception) {
            log.e("d", "Exception", throwable)
            notifierCallback.onError(null, throwable)
        }
    }

    /**
     * Builds the URL for notification service registration.
     *
     * Constructs a URL using the base URL from configuration, user UID, and a fixed path segment.
     * Format: {url}/public/user/{userUid}/registration/gcm
     *
     * @return The complete registration URL
     */
    private fun buildRegistrationUrl(): String {
        // With url "base" and uid "u1" this gives "base/public/user/u1/registration/gcm". A url
        // ending in "/" yields a double slash.
        return StringBuilder(remoteNotificationConfiguration.urlProvider.get()).append("/public/user/")
                .append(remoteNotificationConfiguration.userUidProvider.get()).append("/registration/gcm").toString()
    }

    /**
     * Builds an exception from an unsuccessful HTTP response.
     *
     * Attempts to extract structured error information from the response body.
     * If parsing fails, returns the parsing exception.
     *
     * @param response The failed HTTP response
     * @return An exception containing error details
     */
    private fun buildError(response: Response<T>): Exception {
        // With no error body the result is a generic exception. A body that fails to parse yields
        // the parse exception instead of a NotifierException.
        return response.errorBody()?.let { errorBody ->
            try {
                // errorBody.string() consumes the body stream, so it can be read only once.
                NotifierException(
                        response.code(),
                        response.message(),
                        gson.fromJson<ErrorModelList>(errorBody.string(), ErrorModelList::class.java)
                )
            } catch (e: Exception) {
                log.e("d", "Exception", e)
                e
            }
        } ?: Exception("Unknown error")
    }

}
