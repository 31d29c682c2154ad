package app.feature;

/**
 * Stands for the device information of the primary-user check; it holds no state and defines no methods of its own, so only its type carries meaning.
 */
public final class NMarker {
    public NMarker() {
    }
}
