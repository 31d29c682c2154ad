package app.events;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

import app.torsavio.Status2;

/**
 * The server's answer to the events that SendEventsRequest posts: the outcome of the event
 * element, with its code and message.
 */
@Root(name = "events-add-response")
@Namespace(reference = "http://www.torsavio.com/xmlns/f1")
public final class EventsAddResponse {
    @SuppressWarnings("unused")
    @Element(name = "event")
    private Status2 event;

    public final Status2 getEvent() {
        return this.event;
    }
}
