/*
 * Callback interface that receives jmDNS ServiceEvents when a service is added, removed or
 * resolved.
 */
package mdns;

import java.util.EventListener;

import javax.jmdns.ServiceEvent;

public interface MdnsServiceListener extends EventListener {
    void serviceAdded(ServiceEvent serviceEvent);

    void serviceRemoved(ServiceEvent serviceEvent);

    void serviceResolved(ServiceEvent serviceEvent);
}
