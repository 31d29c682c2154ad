package event;

import bundle.EventContext;

/**
 * A service registered under this interface's name with the "event.topics" property; the event
 * admin calls it for each event whose topic it lists, in order of ranking.
 */
public interface EventHandler {

    /**
     * @param event the event; a handler answers by setting its sub event
     * @param ref   the handler's own registration (its properties and stage)
     */
    void handleEvent(Event2 event, EventContext ref);
}
