package bundle;

/**
 * The view of the sync framework that a started service or handler receives: it looks up the
 * services registered with the framework. The framework's own context is a
 * {@link container.ServiceLocator}, which also registers services and posts events.
 */
public interface BundleContext {

    /** The service registered under the name (a class or interface name) with the highest ranking, or null. */
    Object getService(String name);
}
