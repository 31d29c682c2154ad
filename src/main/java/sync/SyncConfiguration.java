package sync;

/**
 * Hears when the upload managers start uploading and when the user cancels an upload session.
 */
public interface SyncConfiguration {

    /** The upload queue started uploading its first item. */
    void onUploadStarted();

    /**
     * The upload session was cancelled; {@code backUpItemsInQueue} tells whether back-up items
     * were still waiting in the queue.
     */
    void onUploadCancelled(boolean backUpItemsInQueue);
}
