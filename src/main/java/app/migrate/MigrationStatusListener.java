package app.migrate;

/**
 * Marker for the object that receives migration results; MigrationManager casts it to the
 * MigrationHelper that implements it.
 */
public interface MigrationStatusListener {
}
