package app.feature;

/**
 * Stands for the file-system statistics source (StatFs) of the storage helpers; it holds no state
 * and defines no methods of its own, so only its type carries meaning.
 */
public final class PMarker {
    public PMarker() {
    }
}
