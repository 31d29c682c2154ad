/*
 * Runs one file download on the background side of a FileDownloadTask, using the outer task's
 * controller, logger and queue, and retries until it succeeds, is cancelled, or a failure is
 * judged final. The task counts as paused when the controller reports isComplete or the queue
 * holds a nonzero pause reason, and waitIfPaused blocks before each attempt while paused. Each
 * failure passes through handleException, which updates a counter on the controller and refuses
 * once getState() reaches getStatus(). onPostExecute hands the error or the path to the listener
 * and then releases the task.
 */
package app.download3;

import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;

import app.concurrency.DispatcherProvider;
import download.FileTransferTask;
import transfer.TransferStats;

import java.io.File;

import org.apache.http.HttpException;
import org.apache.http.HttpStatus;

/**
 * Task that downloads a single file, retrying on failure.
 */
final class DownloadBackgroundTask extends FileTransferTask<Path>.BackgroundFileTask {
    private static final String TAG = "transport.DownloadFileTask.backgroundTask";

    final FileDownloadTask outer;
    final FileTransferTask.TransferCallback<Path> listener;
    final ItemQueryDto itemQuery;
    final TransferStats transferStats;
    /**
     * Replaced by handleException or by the non-retryable branch before any DvtException is built
     * from it.
     */
    private String errorCode = "";

    DownloadBackgroundTask(final FileDownloadTask outer, final DispatcherProvider dispatcherProvider,
                           final TransferStats stats, final ItemQueryDto query,
                           final FileTransferTask.TransferCallback<Path> l) {
        // BackgroundFileTask is an inner class of FileTransferTask, so the qualified super call
        // binds this instance to the given outer task.
        outer.super(dispatcherProvider);
        this.outer = outer;
        transferStats = stats;
        itemQuery = query;
        listener = l;
    }

    /** @return true if the download queue or the controller is paused */
    private boolean isPaused() {
        // Either condition on its own is enough; a queue pause reason of 0 together with an
        // incomplete controller means not paused.
        boolean done = outer.controller.isComplete() || ((outer.transferStore.getPauseReason() != 0));
        outer.logger.d(TAG, "isDownloadQueueOrFileDownloadControllerPaused=%b", done);
        return done;
    }

    /** Pause if necessary */
    private boolean waitIfPaused() {
        // The result tells the caller whether to attempt the download: false if cancelled before
        // or during the wait, true otherwise.
        boolean waited = false;
        if (isCancelled()) {
            outer.logger.d(TAG, "waitIfPaused: Canceled, ignoring");
        } else if (isPaused()) {
            waited = true;
            outer.logger.d(TAG, "waitIfPaused(), waiting...");
            // Blocks the background thread on the controller until it is notified.
            outer.controller.waitUntilNotifiedLocal();
            // After waking, the controller value is set to 0, the same value handleException uses
            // while paused.
            outer.controller.setConcurrency(0);
            if (isCancelled()) {
                waited = false;
            }
        } else {
            waited = true;
        }
        outer.logger.d(TAG, "waitIfPaused(): %b", waited);
        return waited;
    }

    @Override
    public Path doInBackground() {
        onPreExecute2();
        // Stored on the outer task before the loop, so every download attempt passes the same
        // stats object.
        outer.result = transferStats;
        outer.logger.d(TAG, "> doInBackground()");
        Path mTransferredPath = null;
        // One-element array filled in by controller.download, so the local file can still be found
        // and deleted after the loop even when the download threw.
        File[] download = new File[1];
        boolean ok = true;

        // The loop exits only by returning a path on success, or when ok turns false or
        // waitIfPaused reports cancellation.
        while (ok && waitIfPaused()) {
            try {
                mTransferredPath = outer.controller.download(
                        outer.result, itemQuery, listener, download);
                outer.logger.d(TAG, "< doInBackground(): %s", mTransferredPath);
                return mTransferredPath;

            } catch (HttpException e) {
                outer.logger.d(TAG, "HttpException");
                ok = handleException(e);
                // The error is recorded only when not cancelled; a cancelled run leaves error
                // null, so onPostExecute calls no listener method.
                if (!ok) {
                    if (!isCancelled()) {
                        error = new DvtException(errorCode, e.getMessage(), e);
                    }
                }

            } catch (DvtException e) {
                outer.logger.d(TAG, "DvtException code: %s", e.getCode());
                boolean insufficientSpaceAvailable = "err_no_space_on_device".equals(e.getCode());
                boolean fileNotFound = "err_file_not_found_transcoded".equals(e.getCode());
                boolean shareNotFound = "err_share_not_found".equals(e.getCode());
                boolean httpStatus403 = String.valueOf(HttpStatus.SC_FORBIDDEN).equals(e.getCode());
                boolean androidFilePermissionFailed = "no_all_files_access".equals(e.getCode());

                // For codes that may be retried, and when not already paused, this polls once a
                // second for up to 10 seconds, giving a user or system pause time to take effect
                // before handleException decides.
                if (!insufficientSpaceAvailable && !fileNotFound && !shareNotFound
                        && !androidFilePermissionFailed && !httpStatus403 && !isPaused()) { //Wait <=10 sec for user or system pause

                    // With seconds = 10 the loop sleeps at most 10 times (i = 0 to 9), about
                    // 10,000 ms, ending early on cancel, pause or interrupt.
                    for (int i = 0, seconds = 10; seconds > i; i++) {
                        try {
                            if (isCancelled()) {
                                outer.logger.d(TAG, "Waiting for pause: Canceled, ignoring");
                                break;
                            }
                            outer.logger.d(TAG, "Waiting for pause sec %d of %d", i + 1, seconds);
                            outer.threadUtils.sleep(1000);
                            if (isPaused()) {
                                outer.logger.d(TAG, "Got paused at sec %d of %d", i + 1, seconds);
                                break;
                            }
                        } catch (InterruptedException ex) {
                            outer.logger.e(TAG, "Exception in doInBackground()", ex);
                            break;
                        }
                    }
                }
                // A cancel during the wait ends retrying without recording any error.
                if (isCancelled()) {
                    outer.logger.d(TAG, "DvtException handling: Canceled, ignoring");
                    ok = false;
                } else {
                    // These five codes stop retrying at once and keep their own code.
                    // err_file_not_found_transcoded goes through handleException instead, which
                    // also returns false for it.
                    if (e.getCode().equals("err_file_not_supported_by_android") || insufficientSpaceAvailable
                            || shareNotFound || httpStatus403 || androidFilePermissionFailed) {
                        errorCode = e.getCode();
                        ok = false;
                    } else {
                        ok = handleException(e);
                    }
                    if (!ok) {
                        outer.logger.e(TAG, "mCode = %s", errorCode);
                        error = new DvtException(errorCode, e.getMessage(), e);
                    }
                }
            }
        }
        // Only failure or cancellation reaches this point, because success returns inside the
        // loop, so a completed file is never deleted here.
        if ((download[0] != null) && download[0].exists()) {
            // clean up
            outer.logger.d(TAG, "delete the partially downloaded file");
            download[0].delete();
        }
        outer.logger.d(TAG, "< doInBackground(): null, showing UI exception");
        return null;
    }

    @Override
    public void onCancelled() {
        outer.logger.d(TAG, "onCancelled()");
        // Held on the same outer lock that FileDownloadTask uses for pause, resume and cancel, so
        // these controller calls do not interleave.
        synchronized (outer.lock) {
            outer.controller.cancel();
        }
        super.onCancelled();
    }

    @Override
    public void onPostExecute(Path result) {
        Path exportedPath = result;
        try {
            // The controller value is reset before the listener is notified, whether the run
            // succeeded, failed or ended with a null result.
            outer.controller.setConcurrency(0);
            if (error != null) {
                outer.logger.d(TAG, "onPostExecute(): error");
                // An error takes precedence over a path; when both are null, for example after a
                // cancel, no listener method is called.
                listener.onError(error);
            } else if (exportedPath != null) {
                outer.logger.d(TAG, "onPostExecute(): success");
                listener.onSuccess(exportedPath);
            }
        } finally {
            // Runs in finally, so release2 happens even if a listener callback throws.
            release2();
        }
    }

    /** Decides whether the download may be retried after the given failure. */
    public boolean handleException(Exception e) {
        outer.logger.d(TAG, "handleException(%s)", e.getMessage());
        final boolean isPaused = isPaused();
        // Passes 0 while paused, otherwise getState() + 1; for example, getState() of 2 passes 3.
        outer.controller.setConcurrency(isPaused ? 0 : outer.controller.getState() + 1);
        final boolean isDvtException = e instanceof DvtException;
        if (isDvtException) {
            errorCode = ((DvtException) e).getCode();
        } else {
            errorCode = "err_httpcode";
        }
        // Checked after the update above: retrying stops once getState() is at least getStatus().
        if (outer.controller.getState() >= outer.controller.getStatus()) {
            outer.logger.d(TAG, "\ttoo many consecutive attempts failed");
            return false;
        }
        // Only ERROR_LCL_FM_001 with exactly this message, ignoring case, becomes
        // err_sdcard_unmounted and stops; the same code with any other message falls through to
        // waitIfPaused.
        if (isDvtException && "ERROR_LCL_FM_001".equals(((DvtException) e).getCode())) {
            if ("Abnormal situation Code ERROR_LCL_FM_001/ Abnormal situation Code null/ MemoryCard unmount in process..."
                    .equalsIgnoreCase(e.getMessage())) {
                errorCode = "err_sdcard_unmounted";
                outer.logger.e(TAG, "\tfalse");
                return false;
            }
        } else if (isDvtException && ((DvtException) e).getCode().equals("err_file_not_found_transcoded")) {
            outer.logger.e(TAG, "\tfalse (not found)");
            return false;
        }
        // In every other case retrying is allowed unless the task is cancelled, and a paused task
        // blocks here until notified.
        return waitIfPaused();
    }
}
