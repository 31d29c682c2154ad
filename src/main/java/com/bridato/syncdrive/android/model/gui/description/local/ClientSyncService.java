package com.bridato.syncdrive.android.model.gui.description.local;

/**
 * The body of the executor thread that each LocalMediaManager starts when it is built: it starts the
 * LMS thread (or reports that no media data class is enabled) off the constructing thread, since
 * starting waits for the LMS thread's looper.
 */
public final class ClientSyncService implements Runnable {
    private final LocalMediaManager manager;

    public ClientSyncService(LocalMediaManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.startOrRetry();
    }
}
