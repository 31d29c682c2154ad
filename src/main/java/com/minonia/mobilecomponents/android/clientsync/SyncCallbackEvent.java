/*
 * Immutable record of a successful sync's timestamps, force flag and account, replayed onto a
 * listener by dispatch.
 */
package com.minonia.mobilecomponents.android.clientsync;

public final class SyncCallbackEvent implements SyncAdapterHelper.SyncEventSink {
    public final long startTimestamp;
    public final long endTimestamp;
    public final Boolean forceSync;
    public final String accountName;

    public SyncCallbackEvent(long startTimestamp, long endTimestamp,
                      Boolean forceSync, String accountName) {
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.forceSync = forceSync;
        this.accountName = accountName;
    }

    /**
     * The sink must be a SyncStateListener, or the cast throws ClassCastException. forceSync is a
     * boxed Boolean and may reach the listener as null.
     */
    public final void dispatch(Object sink) {
        ((SyncAdapterHelper.SyncStateListener)sink).onSyncSucceeded(startTimestamp, endTimestamp, forceSync, accountName);
    }
}
