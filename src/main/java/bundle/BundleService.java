package bundle;

/**
 * A registered service that hands out a fresh object on each lookup: the framework returns
 * {@link #getService()} instead of the registered object itself.
 */
public interface BundleService {

    Object getService();
}
