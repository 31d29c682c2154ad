/*
 * Keeps counters for one story session and sends two analytics events when its flag allows. Call
 * start first to reset the state. toggleTiming either stamps the start time or clears the flag
 * that recordPhotoAccess sets, and reportCompletion sends nothing while that flag is set.
 */
package app.services

import app.analytics5.AnalyticsService
import com.minonia.pcloud.android.syncdrive.R
import java.util.HashMap
import java.util.concurrent.TimeUnit

class StoryAnalytics(private val analyticsService: AnalyticsService) {

    private var reported: Boolean = false
    private var photoAccessCount: Int = 0
    /**
     * Stays 0 after start until toggleTiming stamps it; reporting while it is still 0 measures the
     * time since the epoch.
     */
    private var startTime: Long = 0
    private var storyType: String = ""
    private var totalPhotos: Int = 0

    fun start(storyType: String, totalPhotos: Int) {
        reported = false
        photoAccessCount = 0
        startTime = 0
        this.storyType = storyType
        this.totalPhotos = totalPhotos
    }

    fun recordPhotoAccess() {
        reported = true
        photoAccessCount++
    }

    fun reportCompletion() {
        if (!reported) {
            // Whole seconds, truncated: a 65,400 ms gap gives "~65 seconds".
            val timeSpent =
                    '~' + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime).toString() + " seconds"
            val account = HashMap<String, String>()
            account["Type"] = storyType
            account["Number Of Photos Accessed"] = photoAccessCount.toString()
            account["Number Of Photos"] = totalPhotos.toString()
            account["Time Spent"] = timeSpent

            analyticsService.tagEvent(R.string.event_story_completed, account)
            account["Source"] = "Individual Story"
            analyticsService.tagEvent(R.string.event_stories_tab_opened,
                    mapOf("Source" to "Individual Story"))
        }
    }

    fun toggleTiming() {
        if (!reported) {
            startTime = System.currentTimeMillis()
        } else {
            reported = false
        }
    }
}
