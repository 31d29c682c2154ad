package app.feature;

/**
 * Stands for the sync helper of the backup sync sessions; it holds no state and defines no methods of its own, so only its type carries meaning.
 */
public final class SyncHelper {
    public SyncHelper() {
    }
}
