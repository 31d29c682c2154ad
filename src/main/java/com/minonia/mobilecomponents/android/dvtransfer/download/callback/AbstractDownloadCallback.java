/*
 * Base for download callbacks: most notification hooks do nothing, two only write a debug log, and
 * subclasses must supply onError. The task handed to onStart(Object) is kept and later drives
 * cancel() and isCancelled(), so those two do nothing and return false until onStart has run.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.callback;

import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Logger;

import download.FileTransferTask;
import transfer.TransferStats;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;

public abstract class AbstractDownloadCallback<T> implements FileTransferTask.TransferCallback<T> {

    protected final Logger log;
    /**
     * Null until onStart(Object) stores it, and replaced on each later call, so the most recent
     * task is the one cancelled.
     */
    private BackgroundTask<T> task;

    protected AbstractDownloadCallback(Logger logger) {
        log = logger;
    }

    public void onStart() {
    }

    public void onProgressText(String text, long id) {
    }

    public void onFinished(long id, int transactionId) {
        log.d("datalayer.gui.callback.AbstractDownloadCallback", "onFinished()");
    }

    public void onOutOfSpace() {
        log.d("datalayer.gui.callback.AbstractDownloadCallback", "onOutOfSpace()");
    }

    public void onProgress(long current, long max, long inNumberOfSeconds,
                           long avg, int completedDownloads, int totalDownloads) {
    }

    @Override
    public abstract boolean onError(Exception exception);

    /**
     * Final and empty, so subclasses cannot react to this integer progress state.
     */
    @Override
    public final void onProgress(int state) {

    }

    @Override
    public void onTransferStats(TransferStats transferStats) {
    }

    @Override
    public void onChunkRef(TransportCallback.ChunkRef chunkRef) {
    }

    public void cancel() {
        if (task != null) {
            log.d("datalayer.gui.callback.AbstractDownloadCallback", "cancel() - mTask cancelled.");
            task.cancel();
        }
    }

    public final boolean isCancelled() {
        if (task != null) {
            boolean b = task.isCancelled();
            if (b) {
                log.d("datalayer.gui.callback.AbstractDownloadCallback", "isCancelled() returns true");
            }

            return b;
        }
        return false;
    }

    /**
     * The cast throws ClassCastException if the object is not a BackgroundTask, and passing null
     * clears the stored task.
     */
    @Override
    public final void onStart(Object task) {
        this.task = (BackgroundTask<T>) task;
    }
}
