/*
 * Uploads stored events in batches. startTimer schedules sendEvents2 at a fixed rate, and
 * sendEvents2 snapshots the EventStore and enqueues one call built by SipCallFactory. On a success
 * reply, the callback removes from the store as many of the oldest events as were sent. sentCount
 * and currentCall are shared between the sending thread and the callback. Events stored after a
 * snapshot, and events from a failed upload, remain stored for a later run.
 */
package app.stories.factories

import app.analytics.AnalyticsSettings
import app.analytics5.AnalyticsConfigurations
import com.minonia.android.util.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class SipEventReporter constructor(
    private val sipRetrofit: SipCallFactory,
    private val eventStore: EventStore,
    private val sipConfigurable: AnalyticsSettings,
    private val analyticsConfigurations: AnalyticsConfigurations,
    private val log: Logger
) {

    /**
     * Latest enqueued call; it is cancelled before the next one is created.
     */
    private var currentCall: Call<EventsResponse>? = null
    /**
     * Size of the last snapshot sent, e.g. 5 stored events give 5, so a success clears exactly
     * those 5 oldest entries.
     */
    private var sentCount = 0

    private val callback = object : Callback<EventsResponse> {
        override fun onResponse(call: Call<EventsResponse>, response: Response<EventsResponse>) {
            log.d(TAG, "onResponse() isSuccessful " + response + ".isSuccessful")
            // The sent events are cleared only on HTTP success with a result of "success" in any
            // letter case.
            if (response.isSuccessful && response.body()?.result?.lowercase(Locale.getDefault()) == "success")
                eventStore.clearEvents2(sentCount)
        }

        // Nothing is cleared here, so the same events are included in the next snapshot.
        override fun onFailure(call: Call<EventsResponse>, t: Throwable) {
            log.e(TAG, "onFailure()", t)
        }
    }


    private var timer: Timer? = null


    fun sendEvents2() {
        // Nothing is sent while disabled or while the upload URL is empty.
        if (!sipConfigurable.isEnabled || sipConfigurable.appServiceId.isEmpty()) {
            return
        }
        log.d(TAG, "sendEvents()")
        // A snapshot: events stored after this point wait for the next upload.
        val events = eventStore.fetchEvents() as ArrayList<Map<String, Any?>>
        // An empty appId or an empty store skips the upload.
        if (sipConfigurable.appId.isNotEmpty() && events.isNotEmpty()) {

            // Exceptions from getting the event id or building and enqueueing the call are only
            // logged, and the store is left untouched.
            try {
                val eventId = analyticsConfigurations.getEventId(sipConfigurable.appId)
                currentCall?.cancel()
                sentCount = events.size
                currentCall = sipRetrofit.postSipEvent(
                    SipEvent(payload = events), eventId,
                    Calendar.getInstance().timeInMillis
                )?.apply {
                    enqueue(callback)
                }
            } catch (exception: Exception) {
                log.e(TAG, "onFailure()", exception)
            }
        }
    }

    fun startTimer() {
        log.d(TAG, "start()")
        // lastUpdateTime is read as seconds, e.g. 30 gives 30000 ms for both the first delay and
        // the period. A value of zero or less makes scheduleAtFixedRate throw
        // IllegalArgumentException.
        val uploadInterval = sipConfigurable.lastUpdateTime.toLong() * 1000
        // A repeated call leaves an existing timer running and schedules nothing new.
        if (timer == null) {
            timer = Timer().apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer's own background thread.
                        sendEvents2()
                    }

                }, uploadInterval, uploadInterval)
            }
        }
    }

    companion object {
        private const val TAG = "a"
        const val DEFAULT_STATUS = 0
    }
}
