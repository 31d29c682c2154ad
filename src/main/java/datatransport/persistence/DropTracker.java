/*
 * Counts dropped events by reason and log source, and gives the counters back as ClientMetrics or
 * resets them.
 */
package datatransport.persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface DropTracker {
    void recordDrop(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource);

    com.google.android.datatransport.runtime.firebase.transport.ClientMetrics getCounters();

    void resetCounters();
}
