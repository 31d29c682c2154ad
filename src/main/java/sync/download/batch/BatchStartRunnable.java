/*
 * Runs on the controller's handler thread to show the default notification tagged with a batch id;
 * DescriptionQueryTask posts it before it starts looking up items.
 */
package sync.download.batch;

public final class BatchStartRunnable implements Runnable {
    public final DescriptionQueryTask owner;
    public final String batchId;

    public BatchStartRunnable(DescriptionQueryTask owner, String batchId) {
        this.owner = owner;
        this.batchId = batchId;
    }

    @Override
    public final void run() {
       DescriptionQueryTask task = owner;
       task.owner.downloadHelper.showDefaultNotification(batchId);
    }
}
