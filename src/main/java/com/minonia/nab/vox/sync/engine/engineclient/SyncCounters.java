package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Counters to collect information about a synchronization performed.
 */
public final class SyncCounters {
    /**
     * Created and updated counts are long, the rest int; isEmpty() checks all six together with
     * token and cursor.
     */
    public long createdCount;
    public long updatedCount;
    public int deletedCount;
    public int retryCount;
    public int skippedCount;
    public int errorCount;
    public int type;
    public String token;
    public String cursor;

    public SyncCounters() {
        super();
    }

    public SyncCounters(final int pType) {
        super();
        type = pType;
    }

    /**
     * Reset the counters, token and cursor; the type is kept.
     */
    public void reset() {
        cursor = null;
        token = null;
        // Chained assignments leave every counter at 0.
        createdCount = updatedCount = 0;
        deletedCount = errorCount = retryCount = skippedCount = 0;
    }

    /**
     * @return true if token and cursor are null and all counters are zero
     **/
    public boolean isEmpty() {
        // type is not checked, so an instance with any type can report empty.
        return ((cursor == null)
                && (token == null)
                && (createdCount == 0)
                && (updatedCount == 0)
                && (deletedCount == 0)
                && (errorCount == 0)
                && (retryCount == 0)
                && (skippedCount == 0));
    }
}
