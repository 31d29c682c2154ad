package app.feature;

/**
 * Stands for the timeout and flags policy of a local backup session; it holds no state and defines no methods of its own, so only its type carries meaning.
 */
public final class SyncFlagsPolicy {
    public SyncFlagsPolicy() {
    }
}
