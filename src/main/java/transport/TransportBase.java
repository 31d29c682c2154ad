/*
 * Holds the allowed-network string, which only subclasses set and anyone can read; it stays null
 * until it is set.
 */
package transport;

public class TransportBase {
    private String allowedNetwork;

    public interface DenialListener {
        void onPermissionDenied();
    }

    protected void setAllowedNetwork(String allowedNetwork2) {
        this.allowedNetwork = allowedNetwork2;
    }

    public final String getAllowedNetwork() {
        return this.allowedNetwork;
    }
}
