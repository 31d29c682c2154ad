/*
 * Runs a single file upload on a background task that can be paused, resumed and cancelled, and
 * retries failed attempts. startUpload creates and executes a BackgroundUploadTask, whose
 * doInBackground drives the ResumableUploader built from the injected UploadTaskFactory.
 * pauseUpload, resumeUpload and cancelUpload forward to that same uploader under the inherited
 * lock. While the uploader reports paused, the background thread blocks on its own monitor, and
 * resumeUpload wakes it with notify on that object. pausedAtMillis and endTime track pause time so
 * that getUploadDurationSeconds can leave it out.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;

import java.util.Collections;

import app.concurrency.DispatcherProvider;
import download.FileTransferTask;
import brabefen.DvtUserApi;
import app.cloud.items.CloudItem;
import transfer.TransferStats;
import app.upload.UploadErrorHandler;
import app.upload.UploadEvent;
import app.transfer.upload.ResumableUploader;
import app.transfer.upload.UploadTaskFactory;

public final class UploadFileTask extends FileTransferTask<UploadEvent> {
    private final DispatcherProvider dispatcherProvider;
    /**
     * Set to 3 in the constructor; doInBackground counts attempts down from it.
     */
    private final int maxRetries;
    final UploadErrorHandler errorHandler;
    final DvtUserApi loggingConfig;
    /**
     * Zero until the first pauseUpload, so a resume without a prior pause adds nothing to endTime.
     */
    long pausedAtMillis;
    /**
     * Created by factory.create(this) and used by both the background thread and the public
     * control methods; its isPaused decides both waiting and retrying.
     */
    ResumableUploader uploadController;
    final UploadManager remoteFileManager;
    private long uploadedBytes;

    private class BackgroundUploadTask extends FileTransferTask<UploadEvent>.BackgroundFileTask {

        final ItemRepositoryQuery query;
        final CloudItem cloudItem;

        /**
         * Becomes the outer result when doInBackground starts and is passed to every upload
         * attempt, so all attempts receive the same object.
         */
        final TransferStats transferStats;

        final UploadFileTask outer;

        private BackgroundUploadTask(UploadFileTask uploadFileTask, DispatcherProvider dispatcherProvider,
                                     TransferStats transferStats,
                                     ItemRepositoryQuery query, CloudItem cloudItem) {
            super(dispatcherProvider);
            outer = uploadFileTask;
            this.transferStats = transferStats;
            this.query = query;
            this.cloudItem = cloudItem;
        }

        /**
         * True when either the uploader is paused or the upload manager reports a non-zero count.
         * A DvtException leads to another attempt only while this holds.
         */
        private boolean isUploadPaused() {
            // A non-zero pause mask from the upload manager counts as paused
            boolean paused = outer.uploadController.isPaused()
                    || outer.remoteFileManager.getItemCount() != 0
                    ;
            outer.logger.d("transport.UploadFileTask.BackgroundTask",
                    "isUploadQueueOrRemoteFileManagerPaused=%b", paused);
            return paused;
        }

        @Override
        public final UploadEvent doInBackground() {
            onPreExecute2();
            outer.logger.d("transport.UploadFileTask.BackgroundTask",
                    "> doInBackground[0x%h]()", this);
            outer.result = transferStats;
            // retries starts at 3 and the loop condition pre-decrements it. Failures leave 2, then
            // 1, then 0, so at most three attempts run before the loop ends.
            int retries = maxRetries;
            UploadEvent ue = null;
            boolean firstTry = true;

            do {
                if (outer.uploadController.isPaused()) {
                    outer.logger.d("transport.UploadFileTask.BackgroundTask", "waiting...");
                    try {
                        // The wait uses this task as its monitor, which is the same object
                        // resumeUpload notifies through fileTask. The while loop re-checks the
                        // pause flag so a spurious or early wakeup does not start an attempt.
                        synchronized (this) {
                            while (outer.uploadController.isPaused()) {
                                wait();
                            }
                        }
                    } catch (InterruptedException e) {
                        outer.logger.d("transport.UploadFileTask.BackgroundTask", "...interrupted");
                        // Interruption leaves the loop with retries unchanged, so the
                        // retries-exceeded error below is not set and ue is returned as it is.
                        break;
                    }
                    outer.logger.d("transport.UploadFileTask.BackgroundTask", "...resumed");
                }

                DvtException dvtException;

                try {
                    // Only the first attempt passes the query; later attempts call the
                    // multi-thread resume variant with the item and the shared stats.
                    if (firstTry) {
                        firstTry = false;
                        ue = outer.uploadController
                                .uploadWithResume2(query, cloudItem, outer.result);
                    } else {
                        ue = outer.uploadController
                                .uploadWithResumeMultiThread(cloudItem, outer.result);
                    }
                    // continue jumps to the loop condition: a non-null ue ends the loop, while a
                    // null one counts as a used attempt.
                    continue;
                } catch (DvtException de) {
                    dvtException = de;
                } catch (Exception e) {
                    outer.logger.e("transport.UploadFileTask.BackgroundTask",
                            "Exception at", e);
                    // Failures other than DvtException are only logged. They use up an attempt
                    // without consulting the error handler or the callback.
                    continue;
                }

                outer.logger.i("transport.UploadFileTask.BackgroundTask", "ModelException: %s",
                        dvtException.getCode());
                // handleError sees every DvtException before the code checks below decide whether
                // to stop.
                outer.errorHandler.handleError(dvtException, Collections.singletonList(cloudItem));
                if ("err_cancel_queue".equals(dvtException.getCode())) {
                    outer.logger.d("transport.UploadFileTask.BackgroundTask",
                            "< doInBackground(): Got ERR_CANCEL_QUEUE, nulling exception");
                    error = null;
                    return null;
                } else if ("err_user_quota_exceeded"
                        .equals(dvtException.getCode())) {
                    outer.logger.d("transport.UploadFileTask.BackgroundTask",
                            "Quota exceeded while uploading ");
                    return null;
                } else if (isCancelled()) {
                    outer.logger.d("transport.UploadFileTask.BackgroundTask",
                            "< doInBackground(): null, dvtException = null, cancelled");
                    error = null;
                    return null;
                }

                // An exception carrying exactly this message, in any letter case, is rewrapped
                // with code err_sdcard_unmounted. Its code then no longer equals err_io, so the
                // ten-second pause wait below is skipped for it.
                if (("Abnormal situation Code err_io/ null")
                        .equalsIgnoreCase(dvtException.getMessage())) {
                    outer.logger.d("transport.UploadFileTask.BackgroundTask",
                            "< doInBackground(): null, dvtException = SncException.ERR_SDCARD_UNMOUNTED");
                    dvtException = new DvtException("err_sdcard_unmounted",
                            dvtException.getMessage(), dvtException);
                }

                // If the upload is already paused, execution goes straight to the loop condition,
                // and the next attempt first waits for the resume.
                if (!isUploadPaused()) {
                    // After an I/O error, give the upload up to 10 seconds to get paused
                    if ("err_io".equals(dvtException.getCode())) {
                        final long timeout = 10;
                        // Sleeps one second at a time, up to 10 times, and stops early on pause or
                        // interruption. For example, a pause arriving after 2.5 seconds is noticed
                        // at the third check.
                        for (int n = 0; timeout > n; n++) {
                            try {
                                outer.logger
                                        .d("transport.UploadFileTask.BackgroundTask",
                                                "Waiting for pause sec %d of %d", n + 1,
                                                timeout);
                                Thread.sleep(1000);
                                if (isUploadPaused()) {
                                    outer.logger
                                            .d("transport.UploadFileTask.BackgroundTask",
                                                    "Got paused at sec %d of %d", n + 1,
                                                    timeout);
                                    break;
                                }
                            } catch (InterruptedException e) {
                                outer.logger.e("transport.UploadFileTask.BackgroundTask",
                                        "ERROR in doInBackground()", e);
                                break;
                            }
                        }
                    }

                    if (!isUploadPaused()) {
                        // A callback whose onError returns false ends the upload with this
                        // exception stored in error. With no callback, or one that returns true,
                        // the exception alone does not fail the task.
                        if (outer.callback != null && !outer.callback
                                .onError(dvtException)) {
                            outer.logger.e("transport.UploadFileTask.BackgroundTask",
                                    "< doInBackground(): null, dvtException", dvtException);
                            error = dvtException;
                            return null;
                        }
                        // If the upload is still not paused, the task ends with a null result and
                        // error cleared instead of retrying.
                        if (!isUploadPaused()) {
                            outer.logger.d("transport.UploadFileTask.BackgroundTask",
                                    "< doInBackground(): null, dvtException = null");
                            error = null;
                            return null;
                        }
                    }
                }
            } while (ue == null && !isCancelled() && 0 < --retries);

            outer.logger.d("transport.UploadFileTask.BackgroundTask", "retries left: %d",
                    retries);

            // onUploadSucceeded is reported only when an attempt returned a value.
            if (ue != null) {
                outer.remoteFileManager.onUploadSucceeded();
            }

            error = null;
            // Only running out of attempts without a result sets err_retries_exceeded and error
            // code 307. Cancellation or interruption leaves the loop with retries above zero,
            // because isCancelled short-circuits the decrement.
            if (0 >= retries && null == ue) {
                error = new DvtException("err_retries_exceeded");
                outer.remoteFileManager.setErrorCode(307);
                outer.remoteFileManager.onUploadFailed();
            }

            if (outer.loggingConfig.isEnabled()) {
                outer.logger.d("transport.UploadFileTask.BackgroundTask", "result: %s", ue);
            }

            return ue;
        }
    }

    public UploadFileTask(UploadTaskFactory factory, Logger utilProvider,
            DispatcherProvider dispatcherProvider, UploadManager UploadManager,
            DvtUserApi dvtUserApi, UploadErrorHandler errorHandler) {
        super(utilProvider);
        this.dispatcherProvider = dispatcherProvider;
        uploadController = factory.create(this);
        remoteFileManager = UploadManager;
        loggingConfig = dvtUserApi;
        this.errorHandler = errorHandler;
        maxRetries = 3;
    }

    public final void cancelUpload() {
        logger.d("UploadFileTask", "cancel()");
        // cancel3 runs before the background task is cancelled. fileTask is then cleared so a
        // later startUpload can create a new task.
        synchronized (lock) {
            uploadController.cancel3();
            if (fileTask != null) {
                fileTask.cancel();
                fileTask = null;
            }
        }

    }

    public final void pauseUpload() {
        logger.d("UploadFileTask", "pause()");
        synchronized (lock) {
            uploadController.pause2();
            pausedAtMillis = System.currentTimeMillis();
        }

    }

    public final void resumeUpload() {
        logger.d("UploadFileTask", "resume()");
        synchronized (lock) {
            uploadController.resume2();

            // endTime accumulates paused time: pausing at 10000 ms and resuming at 14000 ms adds
            // 4000 ms.
            if (0 < pausedAtMillis) {
                endTime += (System.currentTimeMillis() - pausedAtMillis);
            }

            if (fileTask == null) {
                logger.e("UploadFileTask", "backgroundTask == null");
                // With no background task there is nothing to wake, so the upload is cancelled.
                // The synchronized(lock) inside cancelUpload re-enters the monitor this thread
                // already holds.
                cancelUpload();
            } else {
                logger.d("UploadFileTask", "\tnotify...");

                synchronized (fileTask) {
                    fileTask.notify();
                }

                logger.d("UploadFileTask", "\t...notified");
            }
        }

    }

    public final void startUpload(
            CloudItem cloudItem, ItemRepositoryQuery query,
            TransferCallback<UploadEvent> callback,
            TransferStats transferStats) {
        logger.d("UploadFileTask", "> upload()");

        synchronized (lock) {
            // The callback is replaced even when a task is already running, so a second call
            // redirects error reports without starting another upload.
            this.callback = callback;
            if (fileTask == null) {
                fileTask = new BackgroundUploadTask(this, dispatcherProvider,
                        transferStats, query, cloudItem);
                fileTask.execute();
            } else {
                logger.e("UploadFileTask", "\tuploadTask != null");
            }
        }

        logger.d("UploadFileTask", "< upload()");
    }

    public final long getUploadedBytes() {
        return uploadedBytes;
    }

    public final long getUploadDurationSeconds() {
        // Computes elapsed time minus paused time, in whole seconds. An upload started 60000 ms
        // ago with 20000 ms paused gives 40, and a negative result is reported as 0.
        long elapsedTimeSec = ((System.currentTimeMillis() - startTime)
                - endTime)
                / 1000;
        return 0 < elapsedTimeSec ? elapsedTimeSec : 0;
    }

    public final boolean isPaused() {
        return uploadController.isPaused();
    }

    public final void setUploadedBytes(long j) {
        uploadedBytes = j;
    }
}
