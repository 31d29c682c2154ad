package app.analytics2

import app.analytics5.AnalyticsService
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Provider
import preferences.PreferenceStore

class MediaBackupTracker(private val analyticsService: Provider<AnalyticsService>, private val preferences: PreferenceStore) {

    companion object {

        private const val REPORT_MEDIA_COMPLETED_TIME_KEY = "media_backup_completed_time"
        /**
         * 86,400,000 ms, which still fits in an Int.
         */
        private const val ONE_DAY = 1000 * 60 * 60 * 24

    }

    fun reportBackupCompleted(inBackground: Boolean) {
        // The default of 0 makes the first call always report.
        val lastReported = preferences.getLong2(REPORT_MEDIA_COMPLETED_TIME_KEY, 0)

        // At most one event is reported per day. The timestamp is updated only when an event is
        // sent.
        if (ONE_DAY < (System.currentTimeMillis() - lastReported)) {

            val attributes = hashMapOf("State" to if (inBackground) "Background" else "Foreground")
            analyticsService.get().trackEvent(R.string.event_media_backup_complete, attributes)

            preferences.putLong(REPORT_MEDIA_COMPLETED_TIME_KEY, System.currentTimeMillis())
        }

    }

}
