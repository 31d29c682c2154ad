package d5;

import event.Event2;

/**
 * Delivers events to the {@link event.EventHandler}s registered for their topic, in order of
 * ranking (highest first). Once a handler has answered with a failure (status 3), the event only
 * goes on to the handlers registered with "event.handle.fail.events" set.
 */
public interface EventAdmin {

    /** Delivers the event on the calling thread and returns when every handler has run. */
    void sendEvent(Event2 event);

    /** Queues the event for delivery on the event admin's own thread and returns at once. */
    void postEvent(Event2 event);
}
