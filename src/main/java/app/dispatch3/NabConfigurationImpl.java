package app.dispatch3;

/**
 * Configuration that FormatterFactory creates anew on every get(); its users take it from the graph
 * and call nothing on it directly.
 */
public final class NabConfigurationImpl {
    public NabConfigurationImpl() {
    }
}
