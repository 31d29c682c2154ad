package pin;

/**
 * The store of the certificate pins that the injection graph hands to
 * {@link apiconfig.SncConfigManager} (see {@link apiconfig.ServiceDependenciesFactory}). The pins
 * themselves come from the configuration ({@link apiconfig.SncConfigManager#getPins()}); no caller
 * in the application uses a member of this type yet, so it declares none.
 */
public interface PinStore {
}
