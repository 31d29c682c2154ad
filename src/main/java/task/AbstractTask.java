package task;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;

import download.FileTransferTask;
import transfer.TransferStats;

/**
 * A transfer task that hears its file transfer: the transport events are handed on under the
 * task's own names (progress, finished part, chunk step), and the result or failure arrives
 * through onSuccess and onError.
 *
 * @param <T> the result type of the transfer
 */
public abstract class AbstractTask<T> implements FileTransferTask.TransferCallback<T> {

    protected final Logger log;
    private volatile boolean cancelled;

    protected AbstractTask(final Logger log) {
        this.log = log;
    }

    /** Bytes transferred so far and the total of the running transfer. */
    public abstract void onProgressChange(TransferStats transferStatus);

    /** The part with this index was transferred. */
    public abstract void onPartTransferred(int index);

    /** A chunk was stored on the server under the given reference. */
    public abstract void onChunkStep(TransportCallback.ChunkRef ref);

    /** Marks the task as cancelled; subclasses stop their transfer first, then call this. */
    public void cancel() {
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public final void onProgress(final int value) {
        onPartTransferred(value);
    }

    @Override
    public final void onTransferStats(final TransferStats ts) {
        onProgressChange(ts);
    }

    /** A null reference (a new transfer clears the last chunk) stores nothing, so it is not passed on. */
    @Override
    public final void onChunkRef(final TransportCallback.ChunkRef ref) {
        if (ref != null) {
            onChunkStep(ref);
        }
    }
}
