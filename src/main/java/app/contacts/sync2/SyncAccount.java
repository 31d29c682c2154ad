package app.contacts.sync2;

/**
 * What the contacts sync knows about the account after its last run: the state of that run
 * (0 none, 1 success, 2 failed, 3 cancelled), its date, the contacts still to back up, and the
 * number of contacts. -1 stands for a value that is not known.
 */
public class SyncAccount {

    private final int lastSyncState;
    private final long lastSyncDate;
    private final int count;
    private final int pendingCount;
    private final int contactCount;

    public SyncAccount(int lastSyncState, long lastSyncDate, int count, int pendingCount, int contactCount) {
        this.lastSyncState = lastSyncState;
        this.lastSyncDate = lastSyncDate;
        this.count = count;
        this.pendingCount = pendingCount;
        this.contactCount = contactCount;
    }

    public int getLastSyncState() {
        return lastSyncState;
    }

    /** The time of the last sync in milliseconds, or -1. */
    public long getLastSyncDate() {
        return lastSyncDate;
    }

    /** The time of the last sync in milliseconds, or -1. */
    public long getLastSyncTime() {
        return lastSyncDate;
    }

    /** The number of contacts the last sync covered. */
    public int getSyncCount() {
        return count;
    }

    /** The number of contacts to back up. */
    public int getCount() {
        return count;
    }

    /** The number of contacts waiting for the next backup. */
    public int getPendingCount() {
        return pendingCount;
    }

    /** The number of contacts on the device. */
    public int getContactCount() {
        return contactCount;
    }

    /** The number of items (contacts) of the account. */
    public int getItemCount() {
        return contactCount;
    }

    @Override
    public String toString() {
        return "SyncAccount{state=" + lastSyncState + ", lastSyncDate=" + lastSyncDate + ", count=" + count
                + ", pending=" + pendingCount + ", contacts=" + contactCount + "}";
    }
}
