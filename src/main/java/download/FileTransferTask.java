/*
 * Base for transfer tasks that pass transport events on to a TransferCallback and do their work in
 * an inner BackgroundFileTask. Progress, chunk and stats events go out only while callback is set,
 * and stats are also kept in result. The inner task records startTime and announces the start
 * before the work, and reports success or error afterwards. Once it finishes or is cancelled it
 * clears fileTask and callback, so later events are dropped.
 */
package download;

import app.concurrency.DispatcherProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import transfer.TransferStats;
import callback.ResultCallback2;

public abstract class FileTransferTask<T> implements TransportCallback {

    public interface TransferCallback<T> extends TransportCallback,
                                                 ResultCallback2<T> {
        /** True once the transfer was cancelled; a finished part file is then deleted. */
        boolean isCancelled();
    }



    public final Object lock = new Object();
    public final Logger logger;

    public BackgroundFileTask fileTask;
    public TransferCallback<T> callback;

    public long startTime;
    public long endTime;

    public TransferStats result;

    protected FileTransferTask(final Logger logger) {
        this.logger = logger;
    }

    @Override
    public final void onTransferStats(final TransferStats result) {
        this.result = result;
        if (null != callback) {
            callback.onTransferStats(result);
        }
    }

    @Override
    public final void onProgress(final int userData) {
        if (null != callback) {
            callback.onProgress(userData);
        }
    }

    @Override
    public final void onChunkRef(final TransportCallback.ChunkRef chunkRef) {
        if (null != callback) {
            callback.onChunkRef(chunkRef);
        }
    }


    public abstract class BackgroundFileTask extends BackgroundTask<T> {
        public DvtException error;

        public BackgroundFileTask(final DispatcherProvider executor) {
            super(executor);
        }



        /**
         * Clears any stale chunk reference before onStart, and passes this inner task to the
         * callback.
         */
        public final void onPreExecute2() {
            startTime = System.currentTimeMillis();

            logger.d("transport.FileTask.Task", "onPreExecute()");
            // Reads the field once into a local, so both calls reach the same callback even if
            // release2 clears the field in between.
            final TransferCallback<T> callback = FileTransferTask.this.callback;
            if (null != callback) {
                callback.onChunkRef(null);
                callback.onStart(this);
            }
        }

        /**
         * Releases the task without telling the callback anything.
         */
        @Override
        public void onCancelled() {
            logger.d("transport.FileTask.Task", "> onCancel()");
            release2();
            logger.d("transport.FileTask.Task", "< onCancel()");
        }

        @Override
        public void onPostExecute(T response) {
            try {
                final TransferCallback<T> callback = FileTransferTask.this.callback;

                if (null != callback) {
                    if (null != response) {
                        logger.d("transport.FileTask.Task", "onPostExecute(): success");
                        callback.onSuccess(response);
                    }
                    else {
                        logger.d("transport.FileTask.Task", "onPostExecute(): error");
                        callback.onError(error);
                    }

                    callback.onChunkRef(null);
                }
            }
            catch (final Exception e) {
                logger.e("transport.FileTask.Task", "onPostExecute(): %s", e);
            }
            finally {
                release2();
            }
        }

        protected final void release2() {
            logger.d("transport.FileTask.Task", "release()");
            fileTask = null;
            callback = null;
        }
    }
}
