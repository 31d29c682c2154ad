package app.feature;

/**
 * A system helper that the injection graph hands to {@link apiconfig.SncConfigManager} (see
 * {@link apiconfig.ServiceDependenciesFactory}). No caller in the application uses a member of
 * this type yet, so it declares none.
 */
public interface SystemHelper {
}
