package apiconfig;

/**
 * A dependency of {@link SncConfigManager} that the injection graph builds and hands to it
 * ({@link ServiceDependenciesFactory}). Nothing in the application calls it yet.
 */
public class ApiConfigHelper {
}
