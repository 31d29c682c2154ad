package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

/** Running and paused state flags, with a lock object for guarding their use */
public final class TransferFlags {
    /**
     * Lock object of this instance, to be used instead of locking the entire class
     */
    public final Object lock = new Object();

    /**
     * flag which indicates if transport is running.
     */
    private volatile boolean running;

    /**
     * flag which indicates if transport is paused.
     */
    private volatile boolean paused;

    /**
     * flag which indicates if the wrapper service has been started in foreground mode.
     */
    private volatile boolean foregroundStarted;

    /**
     * Both flags start false: not running and not paused.
     */
    public TransferFlags() { }

    public boolean isPaused() {
        return paused;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Volatile makes each write visible across threads. A read-then-write sequence still needs to
     * synchronize on lock.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isForegroundStarted() {
        return foregroundStarted;
    }

    public void setForegroundStarted(boolean foregroundStarted) {
        this.foregroundStarted = foregroundStarted;
    }
}
