/*
 * Measures slideshow watching time and sends slideshow events to AnalyticsService.
 * startTimeTracking and stopTimeTracking bracket viewing spans, with each closed span appended to
 * timeSpans. onSlideShowEnded sums the spans, rounds the total, reports it with the exit status
 * and change flag, and then clears them. The change-tracking methods each send one event, with
 * text and theme changes also tagged with the current orientation.
 */
package app.slideshow4

import android.content.res.Resources
import androidx.collection.ArrayMap
import app.analytics5.AnalyticsService
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

class SlideShowAnalytics(
    private val log: Logger,
    private val resources: Resources,
    private val analyticsService: AnalyticsService
) {

  companion object {
    private const val TAG = "a"
  }

  /**
   * 0 means no span is open; any other value is the open span's start time.
   */
  private var trackingStartMillis: Long = 0
  /**
   * Closed span lengths in milliseconds, kept until onSlideShowEnded clears them.
   */
  private val timeSpans = ArrayList<Long>()

  fun startTimeTracking() {
    log.d(TAG, "startSlideShowTimeTracking called")

    // Starting while a span is open closes that span first, so spans never overlap.
    if (trackingStartMillis != 0L) {
      stopTimeTracking()
    }
    trackingStartMillis = System.currentTimeMillis()
  }

  fun stopTimeTracking() {
    if (trackingStartMillis != 0L) {
      log.d(TAG, "stopSlideShowTimeTracking called")

      val millis = System.currentTimeMillis() - trackingStartMillis
      timeSpans.add(millis)
      trackingStartMillis = 0
    }
  }

  /**
   * An open span is not counted, since this does not call stopTimeTracking.
   */
  fun onSlideShowEnded(
      exitType: Int,
      hasChanges: Boolean) {

    // Holds milliseconds until the division below turns it into whole seconds, dropping any
    // fraction.
    var totalSeconds = 0L

    for (span in timeSpans) {
      totalSeconds += span
    }
    totalSeconds /= 1000L

    // Round up to the next multiple of 10 seconds, with 10 seconds as the minimum.
    if (totalSeconds > 10) {
      // Example: 23 s has mod 3 and becomes 30, 40 s stays 40, and 7 s or exactly 10 s take the
      // else branch and become 10.
      val mod = totalSeconds % 10
      if (mod != 0L) {
        totalSeconds = totalSeconds - mod + 10
      }
    } else {
      totalSeconds = 10
    }

    val timeSpentText = resources.getString(R.string.slideshows_analytics_time_spent_attribute_text, totalSeconds)
    log.d(TAG, "onSlideShowEnded called with time spent =$timeSpentText")

    // Any exit type other than 0 or 1 reports Finished.
    val status: String = when (exitType) {
      0 -> "Canceled"
      1 -> "Saved"
      else -> "Finished"
    }

    val attrs = ArrayMap<String, String>()
    attrs.put("HasChanges", if (hasChanges) "Yes" else "No")
    attrs.put("TotalWatchingTime", timeSpentText)
    attrs.put("Status", status)

    trackEvent(R.string.event_slideshow_ended, attrs)

    // Resets the total for the next slideshow; trackingStartMillis is left as it is.
    timeSpans.clear()
  }

  fun trackTextChange(changedText: String?) {
    val attrs = ArrayMap<String, String?>()
    val isLandscapeMode = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
    attrs.put("Type", changedText)
    attrs.put("mode", if (isLandscapeMode) "Landscape" else "Portrait")

    trackEvent(R.string.event_slideshow_change_text, attrs)
  }

  fun trackMusicChange(musicSource: String?) {
    // Only an exact "SPOTIFY" reports SPOTIFY; null or any other value reports CLOUD.
    val source = if ("SPOTIFY".contentEquals(musicSource)) "SPOTIFY" else "CLOUD"

    val attrs = ArrayMap<String, String>()
    attrs.put("SlideShow Change Music", source)

    trackEvent(R.string.event_slideshow_change_music, attrs)
  }

  fun trackThemeChange(updatedTheme: String) {
    val attrs = ArrayMap<String, String>()
    val isLandscapeMode = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
    attrs.put("Name", updatedTheme)
    attrs.put("mode", if (isLandscapeMode) "Landscape" else "Portrait")

    trackEvent(R.string.event_slideshow_theme_change, attrs)
  }

  private fun trackEvent(eventId: Int, attrs: Map<String, String?>) {
    analyticsService.logEvent(eventId, attrs)
  }
}
