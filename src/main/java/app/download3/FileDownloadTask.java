/*
 * Controls one file download. download2 starts a DownloadBackgroundTask that runs the transfer,
 * while cancel7, pause5 and resume4 act on the shared DownloadController under a common lock. The
 * background task reads the package-visible controller, queue and thread utils through its outer
 * reference. Pause timestamps feed endTime, which getElapsedTime subtracts so that time spent
 * paused is not counted.
 */
package app.download3;

import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;

import app.concurrency.DispatcherProvider;
import download.FileTransferTask;
import download2.DownloadController;
import transfer.TransferStats;

public final class FileDownloadTask extends FileTransferTask<Path> {
    private static final String TAG = "transport.DownloadFileTask";

    private final DispatcherProvider settings;
    final ThreadUtils threadUtils;
    private long totalBytes;
    /**
     * Wall-clock millis of the latest pause, or 0 when not paused; resume4 uses it to add the
     * paused span to endTime.
     */
    private long pausedAt;
    final DownloadController controller;
    final DownloadQueue transferStore;

    /**
     * This class performs a single-file download task.
     */
    public FileDownloadTask(DownloadController fileDownloader, Logger logger,
                            DispatcherProvider settings, ThreadUtils threadUtils,
                            DownloadQueue transferStore) {
        super(logger);
        this.settings = settings;
        this.threadUtils = threadUtils;
        controller = fileDownloader;
        this.transferStore = transferStore;
        controller.finish();
    }

    /** Cancels the download. */
    public void cancel7() {
        logger.d(TAG, "cancel()");
        // Cancels both the background task and the controller under the lock, so cancellation
        // cannot interleave with download2 creating the task.
        synchronized (lock) {
            if (fileTask != null) {
                fileTask.cancel();
            }
            controller.cancel();
        }
    }

    /** Starts the download */
    public void download2(ItemQueryDto query, FileTransferTask.TransferCallback<Path> cb, TransferStats stats) {
        logger.d(TAG, "> download()");
        callback = cb;
        synchronized (lock) {
            // Only one background task per instance: a second call logs an error and starts
            // nothing, although callback was already replaced above.
            if (fileTask != null) {
                logger.e(TAG, "\tbackgroundTask != null");
            } else {
                fileTask = new DownloadBackgroundTask(this, settings, stats, query, cb);
                fileTask.execute();
            }
        }
        logger.d(TAG, "< download()");
    }

    /** Gets the elapsed transfer time in secs. */
    public long getElapsedTime() {
        final long elapsedTime =
                (System.currentTimeMillis() - startTime - endTime) / 1000;
        // A negative result is clamped to 0.
        return (0 < elapsedTime ? elapsedTime : 0);
    }

    /** Pauses the download and remembers pause time. */
    public void pause5() {
        logger.d(TAG, "pause()");
        synchronized (lock) {
            controller.pause();
            pausedAt = System.currentTimeMillis();
        }
    }

    /** Resumes the download and updates the end time. */
    public void resume4() {
        logger.d(TAG, "resume()");
        synchronized (lock) {
            // The check makes a resume without a prior pause add nothing; for example, a pause at
            // 5,000 ms and a resume at 8,000 ms add 3,000 ms to endTime.
            if (pausedAt > 0) {
                endTime += System.currentTimeMillis() - pausedAt;
                pausedAt = 0;
            }
            controller.resume();
        }
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public boolean isPaused() {
        // Consults only controller.isComplete, unlike the background task's check, which also
        // reads the queue's pause reason.
        return controller.isComplete();
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
