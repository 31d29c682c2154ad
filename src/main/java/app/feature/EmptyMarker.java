package app.feature;

/**
 * No fields or behaviour of its own; only its type carries meaning.
 */
public final class EmptyMarker {
    public EmptyMarker() {
    }
}
