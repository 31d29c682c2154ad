/*
 * Closeable store of persisted events, with operations keyed by transport context. It covers
 * persisting, loading, deleting and failure recording, plus next-call times and cleanup.
 */
package datatransport.persistence;

import app.metrics.n_2;
import app.metrics.t_2;

import java.io.Closeable;

public interface EventStore extends Closeable {
    boolean hasPendingEvents(t_2 transportContext);

    int cleanUp();

    PersistedEvent persist(t_2 transportContext, n_2 event);

    void recordFailures(Iterable<PersistedEvent> events);

    void recordNextCallTime(t_2 transportContext, long time);

    Iterable<PersistedEvent> loadEvents(t_2 transportContext);

    Iterable<t_2> loadActiveContexts();

    long loadLastEventId(t_2 transportContext);

    void deleteEvents(Iterable<PersistedEvent> events);
}
