package settings;

/**
 * Dependency module of the settings screens and their stores. It holds no state; the providers built with
 * it only require that it is present.
 */
public final class SettingsModule {
}
