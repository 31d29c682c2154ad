/*
 * Runs on the controller's handler thread to cancel the notification tagged with a batch id;
 * DescriptionQueryTask posts it once its item lookup has ended.
 */
package sync.download.batch;

public final class BatchFinishRunnable implements Runnable {
    public final DescriptionQueryTask owner;
    public final String batchId;

    public BatchFinishRunnable(DescriptionQueryTask owner, String batchId) {
        this.owner = owner;
        this.batchId = batchId;
    }

    @Override
    public final void run() {
       DescriptionQueryTask task = owner;
       task.owner.downloadHelper.cancelTagNotification(batchId);
    }
}
