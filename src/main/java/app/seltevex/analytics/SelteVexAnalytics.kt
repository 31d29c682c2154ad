package app.seltevex.analytics

import app.analytics5.AnalyticsService
import com.minonia.android.seltevex.SelteVex
import com.minonia.pcloud.android.syncdrive.R

/**
 * Analytics class which holds all tracking functionality for all features related to [com.minonia.android.seltevex.SelteVex].
 */
class SelteVexAnalytics(private val analyticsService: AnalyticsService) {

    /**
     * Reports the content clean up completion status.
     *
     * @param itemCount calculated item count which is cleaned up with content clean up feature
     */
    fun reportCleanupCompletion(itemCount: Int) {
        // Attribute values are passed as strings, so the count is converted first; for example, 12
        // becomes "12".
        val itemCounter = itemCount.toString()
        analyticsService.trackEvent(
            R.string.event_content_cleanup_completion,
            mapOf("Number Of Items Cleaned Up" to itemCounter)
        )
    }

    /**
     * Reports the launch of the content clean up feature overview screen.
     *
     * @param source [SelteVex.Source.NOTIFICATION] when launched from a deep link; any other source
     * is reported as launched from the tools menu.
     */
    fun reportOverview(source: SelteVex.Source) {
        // Only NOTIFICATION maps to "Deep Link"; every other source, including any added later, is
        // reported as "Tools Menu".
        val sourceValue = if (source == SelteVex.Source.NOTIFICATION) "Deep Link" else "Tools Menu"
        analyticsService.trackEvent(
            R.string.event_content_cleanup_overview,
            mapOf("Source" to sourceValue)
        )
    }

    /**
     * Reports when the content clean up feature is dismissed by the user.
     */
    fun reportDismiss() {
        // A dismissal carries no attributes, so an empty map is sent.
        analyticsService.trackEvent(R.string.event_content_cleanup_dismiss, emptyMap())
    }
}
