/*
 * Implements TaggingOptInApi over a tagging API client and a local TaggingStore. Enroll, withdraw
 * and status retrieval each launch a coroutine on the default dispatcher and call the client with
 * the configured headers and user uid. A successful response with a body is saved through
 * storeEnrollment before the callback is posted on the main dispatcher. Failures become exceptions
 * via toException. The flag queries and clearing calls delegate straight to the store, the
 * configuration or the search clean manager.
 */
package com.minonia.android.tagging.spm.model

import callback.ResultCallback
import com.minonia.android.search.ui.manager.SearchCleanManager
import com.minonia.android.tagging.spm.exceptions.SpmException
import com.minonia.android.util.Logger
import app.concurrency.DispatcherProvider
import app.factory.TaggingConfiguration
import app.factory.TaggingOptInRepository
import enrollment.EnrollmentResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.response.ErrorResponse
import retrofit2.Response
import app.storage.provider.TaggingApiClient
import app.storage.provider.TaggingStore
import java.io.IOException

/**
 * Tagging Opt In Model works with SPM OPT-IN endpoints.
 * Exposes wrappers over the SPM endpoints. Different functionalities are
 * [enroll], [withdraw] and [retrieveEnrollmentStatus]
 */
internal class TaggingOptInModel(
    private val log: Logger,
    private val configuration: TaggingConfiguration,
    private val spiService: TaggingApiClient,
    private val searchCleanManager: SearchCleanManager,
    private val contextPool: DispatcherProvider,
    private val optInRepository: TaggingStore,
    private val taggingSpmOptInRepository: TaggingOptInRepository,
) : TaggingOptInApi {

    companion object {
        private const val TAG = "TaggingOptInModel"
    }

    /**
     * The scope is created once per instance and nothing here cancels it; each request launches a
     * child coroutine on it, and callbacks are launched again from inside those children on the
     * main dispatcher.
     */
    val scope: CoroutineScope = CoroutineScope(contextPool.defaultDispatcher)

    // Enrollment
    override fun enroll(callback: ResultCallback<EnrollmentResponse>) {
        log.i(TAG, "enroll($callback)")
        scope.launch(contextPool.defaultDispatcher) {
            try {
                val enrollResponse = spiService.submitStatus(configuration.headers, configuration.getUserUid())
                val enrollmentResponse = enrollResponse.body()
                // saveStatus is called before the callback is scheduled, so a listener reacting to
                // onSuccess runs after the new status was handed to the store.
                if (enrollResponse.isSuccessful && enrollmentResponse != null) {
                    storeEnrollment(enrollmentResponse)
                }
                // Success is passed apart from the body check: a 2xx with a null body still ends
                // in onFailure through toException, where errorBody() is null for a successful
                // Retrofit response, giving Exception("Unknown error").
                sendCallbackResponse(enrollResponse.isSuccessful, callback, enrollResponse)
            } catch (e: Exception) {
                log.e(TAG, "response is failure : $e")
                // A null response tells sendCallbackResponse to report a bare IOException instead
                // of the caught exception.
                sendCallbackResponse(false, callback, null)
            }
        }
    }

    // Withdraw Enrollment
    override fun withdraw(callback: ResultCallback<EnrollmentResponse>) {
        log.i(TAG, "withdraw($callback)")
        scope.launch(contextPool.defaultDispatcher) {
            try {
                val withdrawalResponse = spiService.deleteStatus(configuration.headers, configuration.getUserUid())
                val withdrawalResponseBody = withdrawalResponse.body()
                if (withdrawalResponse.isSuccessful && (withdrawalResponseBody != null)) {
                    storeEnrollment(withdrawalResponseBody)
                }
                sendCallbackResponse(withdrawalResponse.isSuccessful, callback, withdrawalResponse)
            } catch (e: IOException) {
                sendCallbackResponse(false, callback, null)
            }
        }
    }

    // Check Enrollment Status
    override fun retrieveEnrollmentStatus(callback: ResultCallback<EnrollmentResponse>) {
        log.i(TAG, "retrieveEnrollmentStatus($callback)")
        scope.launch(contextPool.defaultDispatcher) {
            try {
                val statusResponse = spiService.fetchStatus(configuration.headers, configuration.getUserUid())
                val enrollmentResponse = statusResponse.body()
                if (statusResponse.isSuccessful && enrollmentResponse != null) {
                    storeEnrollment(enrollmentResponse)
                    // Here the callbacks are posted directly rather than through
                    // sendCallbackResponse; a non-success status and a null body both go to
                    // toException.
                    scope.launch(contextPool.mainDispatcher) {
                        callback.onSuccess(enrollmentResponse)
                    }
                } else {
                    scope.launch(contextPool.mainDispatcher) {
                        callback.onFailure(toException(statusResponse))
                    }
                }
            } catch (e: IOException) {
                log.e(TAG, "response is failure : $e")
                sendCallbackResponse(false, callback, null)
            }
        }
    }

    /**
     * Builds the failure for a response. With no error body, a generic Exception is returned.
     * Otherwise the body is parsed with configuration.gson into ErrorResponse and wrapped with the
     * HTTP code and message, e.g. a 404 with a JSON body gives SpmException(404, message, parsed).
     * If reading or parsing throws, that exception is returned, not thrown. string() consumes the
     * body, so a response converts only once.
     */
    fun toException(response: Response<*>): Exception {
        val errorRawBody = response.errorBody() ?: return (Exception("Unknown error"))
        val exception = try {
            val errorBody = configuration.gson.fromJson(errorRawBody.string(), ErrorResponse::class.java)
            SpmException(response.code(), response.message(), errorBody)
        } catch (parseError: Exception) {
            parseError
        }
        return exception
    }

    /**
     * Always delivers on the main dispatcher. A null response reports IOException; otherwise
     * onSuccess is called only when status is true and the body is non-null, else toException.
     */
    private fun sendCallbackResponse(
        status: Boolean,
        callback: ResultCallback<EnrollmentResponse>,
        response: Response<EnrollmentResponse>?,
    ) {
        scope.launch(contextPool.mainDispatcher) {
            val enrollmentResponse = response?.body()
            if (response != null) {
                if (status && enrollmentResponse != null) {
                    callback.onSuccess(enrollmentResponse)
                } else {
                    callback.onFailure(toException(response))
                }
            } else {
                callback.onFailure(IOException())
            }
        }
    }

    /**
     * These queries return the store methods shown, e.g. isEnrolled returns isEligible and
     * isEnrollmentPending returns isEnrolled.
     */
    override fun isEnrolled() = optInRepository.isEligible()

    /**
     * Read from the configuration rather than the store.
     */
    override fun isTaggingEnabled() = configuration.isABTestingEnabled()

    override fun isEnrollmentPending() = optInRepository.isEnrolled()

    override fun isWithdrawn() = optInRepository.isLabelEnabled()

    override fun isOptedOut() = optInRepository.canReenroll()

    override fun clearSearchCache() {
        searchCleanManager.clean()
    }

    override fun clearEnrollment() {
        optInRepository.declineTagging()
    }

    override fun isDataSyncRequired() = optInRepository.isDeclined()

    /**
     * Besides clearing the store, this is the only call this class makes on
     * TaggingOptInRepository.
     */
    override fun clearOptInState() {
        optInRepository.clear()
        taggingSpmOptInRepository.clearLastCheckDate()
    }

    /**
     * Shared by enroll, withdraw and retrieveEnrollmentStatus; each calls it from its
     * default-dispatcher coroutine, so saveStatus runs off the main thread.
     */
    fun storeEnrollment(response: EnrollmentResponse) {
        optInRepository.saveStatus(response)
    }
}
