package callback;

/**
 * Told when a sync run it waits on has ended, whether the run succeeded or failed, so whoever
 * waits on the run is released.
 */
public interface SyncCallback {

    /** The run ended. */
    void complete();
}
