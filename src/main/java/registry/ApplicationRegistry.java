package registry;

import appbridge.ApplicationHost;

/**
 * Keeps the running application host; the application registers itself when it is created.
 */
public final class ApplicationRegistry {

    public static final ApplicationRegistry instance = new ApplicationRegistry();

    private volatile ApplicationHost host;

    private ApplicationRegistry() {
    }

    public void register(ApplicationHost host) {
        this.host = host;
    }
}
