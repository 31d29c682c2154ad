package bundle;

/**
 * Told when a bundle changes state, for example {@link Bundle#STARTED} once the framework runs.
 */
public interface BundleListener {

    /**
     * @param type   the new state, {@link Bundle#STARTED} when the bundle has started
     * @param bundle the bundle whose state changed
     * @param reason the failure behind the change, or null
     */
    void bundleEvent(int type, Bundle bundle, Throwable reason);
}
