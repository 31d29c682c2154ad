package app.contacts.sync2;

/**
 * Receives the outcome of a contacts sync from the SyncNotifier (on the main thread) and passes
 * it to its target, the ContactService that started the sync.
 */
public class SyncListener {

    /** The receiver of a sync's outcome. */
    public interface Target {
        void onSyncSuccess();

        /** reason is "UNKNOWN", "FAILED" or "CANCELLED"; value is the sync's error value. */
        void onSyncError(String reason, int value);

        void onSyncComplete();
    }

    private volatile Target target;

    public SyncListener() {
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void onSuccess() {
        Target current = target;
        if (current != null) {
            current.onSyncSuccess();
        }
    }

    public void onError(String reason, int value) {
        Target current = target;
        if (current != null) {
            current.onSyncError(reason, value);
        }
    }

    public void onComplete() {
        Target current = target;
        if (current != null) {
            current.onSyncComplete();
        }
    }
}
