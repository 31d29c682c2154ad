package callback;

/**
 * A result callback for the duplicate, existence and quota checks run before a transfer. It can be
 * cancelled, after which the check that reports to it should drop its result.
 */
public abstract class DuplicateCallback implements ResultCallback2 {

    private volatile boolean cancelled;

    public DuplicateCallback() {
    }

    @Override
    public abstract void onSuccess(Object result);

    @Override
    public abstract boolean onError(Exception error);

    /**
     * Marks this callback cancelled; it stays cancelled.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
