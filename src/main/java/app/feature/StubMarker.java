package app.feature;

/**
 * Stateless, so any two instances are interchangeable.
 */
public final class StubMarker {
    public StubMarker() {
    }
}
