/*
 * Drives the tagging opt-in tip card by calling the service-profile enrollment endpoints and
 * pushing the outcome to an optional UI updater. Both network calls run in a coroutine scope on
 * the pool's IO context, and UI calls are relaunched on the UI context. retrieveEnrollmentStatus
 * reads the current state and asks for the tip only when the user is not enrolled. enroll requests
 * enrollment, then dismisses the card or shows an error. The three flags are state that both
 * methods write.
 */
package com.minonia.android.search.ui.models

import com.minonia.android.search.ui.viewmodels.ViewModelUxUpdate
import com.minonia.android.util.Logger
import enrollment.EnrollmentResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response
import java.io.IOException

class TaggingOptInTipCardModel(
    private val optInRepository: OptInRepository,
    private val analyticsService: AnalyticsService,
    private val viewModelUxUpdate: ViewModelUxUpdate?,
    private val searchSpmConfigurations: SearchSpmConfigurations,
    private val serviceProfileManagerService: ServiceProfileManagerService,
    private val contextPool: ContextPool,
    val log: Logger
) {
    /**
     * Holds the server's isEnrolled after a status check, and is set to true after a successful
     * enroll.
     */
    var isEnrollRequested = false
    // The tip is only shown while the user has not enrolled yet
    var isTipShown = false
    /**
     * Mirrors isLabelDetectionEnabled from the latest successful response, and the same value goes
     * to analytics.
     */
    var isEnrolling = false
    private val scope = CoroutineScope(contextPool.ioContext())

    fun enroll() {
        scope.launch {
            try {
                val serviceProfileResponse: Response<EnrollmentResponse> = serviceProfileManagerService
                    .enroll(searchSpmConfigurations.getBaseUrl(), searchSpmConfigurations.getUserUid())
                val response: EnrollmentResponse? = serviceProfileResponse.body()
                // Flag updates and UI calls for enroll run on the UI context.
                scope.launch(contextPool.uiContext()) {
                    if (serviceProfileResponse.isSuccessful && response != null) {
                        isEnrollRequested = true
                        isEnrolling = response.isLabelDetectionEnabled
                        optInRepository.onEnrolled()
                        log.d(TAG, "Tagging Enroll Successful")
                        analyticsService.setAttribute("labelDetectionEnabled", isEnrolling.toString())
                        viewModelUxUpdate?.dismiss()
                    } else {
                        // A non-success status or an empty body is handled the same as an
                        // IOException and shows the enroll error.
                        viewModelUxUpdate?.showEnrollError()
                    }
                }
            } catch (ioException: IOException) {
                scope.launch(contextPool.uiContext()) {
                    log.e(TAG, "enrolled failed : $ioException")
                    viewModelUxUpdate?.showEnrollError()
                }
            }
        }
    }

    fun retrieveEnrollmentStatus() {
        scope.launch {
            try {
                val serviceProfileResponse: Response<EnrollmentResponse> = serviceProfileManagerService
                    .getEnrollmentStatus(searchSpmConfigurations.getBaseUrl(), searchSpmConfigurations.getUserUid())
                val response: EnrollmentResponse? = serviceProfileResponse.body()
                if (serviceProfileResponse.isSuccessful && response != null) {
                    isEnrollRequested = response.isEnrolled
                    isEnrolling = response.isLabelDetectionEnabled
                    log.d(TAG, "Response :: isEnrolled - $isEnrollRequested and isLabelDetectionEnabled - $isEnrolling")
                    analyticsService.setAttribute("labelDetectionEnabled", isEnrolling.toString())
                    // For example, isEnrolled false gives isTipShown true and a showTip call,
                    // while isEnrolled true leaves the tip hidden.
                    isTipShown = !isEnrollRequested
                    if (isTipShown) {
                        scope.launch(contextPool.uiContext()) {
                            viewModelUxUpdate?.showTip()
                        }
                    }
                }
            } catch (exception: IOException) {
                // Failures here are only logged, with no UI change. An unsuccessful response is
                // ignored without logging, and the flags keep their earlier values.
                log.e(TAG, " failure : $exception")
            }
        }
    }

    companion object {
        private const val TAG = "l"
    }
}
