/*
 * Reads a GetUserEventsType element whose repeated inline event children become EventInfo objects.
 * getEventList returns the list field itself, which is null when no event was read.
 */
package app.torsavio;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.syncvendor.example/xmlns/sv")
@Root(name = "GetUserEventsType")
public final class GetUserEvents {
    @ElementList(entry = "event", inline = true, name = "event", required = false)
    private List<EventInfo> eventList;

    public final List<EventInfo> getEventList() {
        return this.eventList;
    }
}
