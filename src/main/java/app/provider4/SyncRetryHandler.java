package app.provider4;

/**
 * Decides whether a full-sync page that failed is fetched again. A page is retried while fewer
 * than {@link #MAX_RETRIES} retries have been made; the sync service raises the count before each
 * retry and sets it back to 0 once a page has been processed.
 */
public class SyncRetryHandler {

    /** Retries allowed in a row before the error ends the sync. */
    public static final int MAX_RETRIES = 3;

    private int count;

    public SyncRetryHandler() {
    }

    /**
     * True while the retry limit has not been reached; the error itself does not change the answer.
     */
    public boolean shouldRetry(Throwable e) {
        return count < MAX_RETRIES;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
