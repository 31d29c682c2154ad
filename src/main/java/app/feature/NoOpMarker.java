package app.feature;

/**
 * Carries no data and defines no methods of its own.
 */
public final class NoOpMarker {
    public NoOpMarker() {
    }
}
