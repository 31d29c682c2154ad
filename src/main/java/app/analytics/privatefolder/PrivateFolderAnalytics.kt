package app.analytics.privatefolder

import app.analytics5.AnalyticsService
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

class PrivateFolderAnalytics constructor(
    private val analyticsService: AnalyticsService,
    private val log: Logger
) {

    /**
     * Trigger an App error event.
     */
    fun trackAppError(errorTitle: String, errorMessage: String) {
        // Sends the shared app error event, using attributes built from the title, the message and
        // 0.
        analyticsService.tagEvent(R.string.event_app_error, analyticsService.buildErrorAttributes(errorTitle, errorMessage, 0))
    }

    /**
     * General method to trigger an event.
     *
     * @param key event key.
     * @param value event value.
     * @param eventName event name.
     */
    fun trackEvent(key: String?, value: String?, eventName: Int) {
        log.d(TAG, "tagging event key = $key , value = $value , event = $eventName")
        // A single-entry map. HashMap accepts null, so a null key or value is sent as is.
        val values = HashMap<String?, String?>()
        values[key] = value
        analyticsService.tagEvent(eventName, values)
    }

    /**
     * General method to trigger a screen.
     *
     * @param screenName screen name.
     */
    fun trackScreen(screenName: Int) {
        log.d(TAG, "tagging screen = $screenName")
        analyticsService.tagScreen(screenName)
    }

    fun trackSimpleEvent(eventId: Int) {
        // Sends the event with no attributes.
        analyticsService.tagEvent(eventId, null)
    }

    /**
     * Private folder status method to trigger a dimension.
     *
     * @param statusCode status code.
     */
    fun trackDimensionPrivateFolderStatus(statusCode: String?) {
        analyticsService.tagDimension(4, "DimensionPrivateFolderStatus", statusCode)
    }

    fun trackEventWithAttributes(attributes: Map<String, String>?, eventName: Int) {
        analyticsService.tagEvent(eventName, attributes)
    }
}

private const val TAG = "a"
