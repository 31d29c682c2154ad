/*
 * Abstract, closeable lookup of a jmDNS ServiceInfo by network interface and type.
 */
package mdns;

import java.io.Closeable;

import javax.jmdns.ServiceInfo;

public abstract class MdnsDiscovery implements Closeable {
    public abstract ServiceInfo getServiceInfo(String networkInterfaceName, String type);
}
