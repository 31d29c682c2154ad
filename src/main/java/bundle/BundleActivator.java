package bundle;

/**
 * A service or handler that the framework starts once, right after it creates it and before it
 * hands it out, with the context it can look up its own dependencies in.
 */
public interface BundleActivator {

    void start(BundleContext context) throws Exception;
}
