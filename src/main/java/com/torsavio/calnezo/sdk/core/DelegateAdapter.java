package com.torsavio.calnezo.sdk.core;

/**
 * <p/>
 * Background sync task bound to a {@link SyncEngine}
 */
final class DelegateAdapter extends SyncEngine.BackgroundSyncTask {

    /**
     * Sync engine delegate
     */
    final SyncEngine delegate;

    /**
     * Constructor
     * 
     * @param pengine sync engine
     */
    DelegateAdapter(SyncEngine pengine) {
        super();
        // The engine is set once at construction and never reassigned.
        delegate = pengine;
    }

}
