package migration;

/**
 * The configuration of the data migrations, injected into the application; it only holds on to
 * it.
 */
public final class MigrationConfig {
    public MigrationConfig() {
    }
}
