/*
 * Empty marker interface that makes mDNS listeners java.util.EventListener types.
 */
package mdns;

import java.util.EventListener;

public interface MdnsEventListener extends EventListener {
}
