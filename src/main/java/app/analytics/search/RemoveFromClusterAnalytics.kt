/*
 * Reports each step of removing something from a cluster as one analytics event, whose Step
 * property reads Initiated, Canceled, Completed or Failed, and a failure can also carry an error
 * description.
 */
package app.analytics.search

import app.analytics5.AnalyticsService
import com.minonia.pcloud.android.syncdrive.R

class RemoveFromClusterAnalytics(private val analyticsService: AnalyticsService) {

    fun trackInitiated() {
        trackEvent(mapOf("Step" to "Initiated"))
    }

    fun trackCanceled() {
        trackEvent(mapOf("Step" to "Canceled"))
    }

    fun trackCompleted() {
        trackEvent(mapOf("Step" to "Completed"))
    }

    fun trackFailed(errorDescription: String) {
        val props = mutableMapOf("Step" to "Failed")
        // An empty description is left out, so the event then carries only the Step property.
        if (errorDescription.isNotEmpty()) props["Error description"] = errorDescription
        trackEvent(props)
    }

    private fun trackEvent(params: Map<String, String>) {
        analyticsService.trackEvent(R.string.event_remove_from_cluster, params)
    }
}
