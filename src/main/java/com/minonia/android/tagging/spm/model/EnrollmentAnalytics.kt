/*
 * Reports an opt-in enrollment status to the analytics service. A status can be sent as a plain
 * event, as the "Step" parameter of a string-resource event, and as a log message, or as the log
 * message alone for errors.
 */
package com.minonia.android.tagging.spm.model

import android.annotation.SuppressLint
import app.analytics5.AnalyticsService
import com.minonia.pcloud.android.syncdrive.R

class EnrollmentAnalytics(private val analyticsService: AnalyticsService) {

    /**
     * The same statusName feeds all three calls, so the event, the step parameter and the log line
     * carry identical text.
     */
    fun logEnrollmentStatus(status: EnrollmentStatus) {
        val statusName = status.statusName
        analyticsService.trackEvent("Tag/Search - Opt-In", statusName)
        analyticsService.trackEventWithParams(
            R.string.event_opt_in_step,
            mapOf("Step" to statusName),
        )
        analyticsService.logMessage(6, status.statusName)
    }

    @SuppressLint("WrongConstant")
    fun logEnrollmentError(status: EnrollmentStatus) {
        analyticsService.logMessage(6, status.statusName)
    }
}
