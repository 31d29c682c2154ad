package app.feature;

/**
 * Holds no state, so instances differ only by identity.
 */
public final class Placeholder {
    public Placeholder() {
    }
}
