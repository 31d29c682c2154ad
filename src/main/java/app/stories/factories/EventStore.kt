package app.stories.factories

import com.minonia.android.util.Logger

class EventStore constructor(private val log: Logger) {

    /**
     * Kept in memory only; nothing here persists events.
     */
    private var events: ArrayList<Map<String, Any>> = ArrayList()

    @Synchronized
    fun storeEvent2(event: Map<String, Any>) {
        log.d(TAG, "storeEvent()")
        events.add(event)
    }

    /**
     * Returns a snapshot of the list; later stores and clears do not show through.
     */
    @Synchronized
    fun fetchEvents(): List<Map<String, Any?>> {
        log.d(TAG, "fetchEvents()")
        return ArrayList(events)
    }

    /**
     * Removes the oldest count events, the ones an upload sent; later ones stay.
     */
    @Synchronized
    fun clearEvents2(count: Int) {
        log.d(TAG, "clearEvents()")
        events.subList(0, minOf(count, events.size)).clear()
    }

    private companion object {
        private const val TAG = "c"
    }
}
