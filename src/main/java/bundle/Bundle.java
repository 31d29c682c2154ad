package bundle;

/**
 * A unit the framework starts; {@link BundleListener}s are told when its state changes.
 */
public interface Bundle {

    /** Bundle event type: the bundle has started. */
    int STARTED = 2;

    /** The context of the bundle's services. */
    BundleContext getBundleContext();
}
