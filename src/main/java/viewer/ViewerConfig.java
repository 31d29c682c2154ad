package viewer;

/**
 * The settings of the full-screen item viewer that a detail screen receives.
 */
public interface ViewerConfig {
}
