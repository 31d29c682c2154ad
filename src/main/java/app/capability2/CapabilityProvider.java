package app.capability2;

/**
 * Registers a set of capabilities with the capability registry; the application calls it once at
 * start-up.
 */
public interface CapabilityProvider {

    void registerCapabilities();
}
