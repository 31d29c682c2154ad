/*
 * Receives transfer events for one DownloadFileAction (owner) and turns them into owner state:
 * item states, progress percent and text, error codes, a preference flag and saved thumbnails.
 * Progress events compute an integer percent and throttle UI updates through shouldUpdateProgress,
 * which uses this instance's lastProgress and lastUpdateTime. Cancel and fatal errors mark the
 * owner's transport manager stopped and cancel the item, and both signal the action's error.
 * onFinished counts items in state 3 or 4 as successes, reports the result, then saves the
 * transport manager. Cancel, error and success all end by unlocking download storage.
 */
package app.download.task;

import android.annotation.SuppressLint;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.AbstractDownloadCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;

import transfer.TransferStats;

final class DownloadFileCallback extends AbstractDownloadCallback<Path> {

    /**
     * The owner.
     */
    final DownloadFileAction owner;

    /**
     * the last progress.
     */
    private int lastProgress = -1;

    /**
     * the last updated time.
     */
    private long lastUpdateTime;

    /**
     * @param action
     *            action for downloading file
     * @param logger
     *            for logging
     */
    DownloadFileCallback(final DownloadFileAction action, final Logger logger) {
        super(logger);
        owner = action;
    }

    @Override
    public final synchronized void cancel() {
        log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "> cancel()");
        // The body runs only while isCancelled() is false, and the method is synchronized, so
        // concurrent calls are serialized. With a description item, the transport manager is
        // stopped and the item cancelled. Without one, the "path" argument, if present, goes back
        // to the restore service.
        if (!isCancelled()) {
            super.cancel();
            owner.onStart();
            releaseResources();
            if (null != owner.descriptionItem) {
                owner.transportManager.setStopped(true);
                owner.transportManager.cancelItem(owner.descriptionItem);
            } else {
                if (null != owner.actionArguments) {
                    final String path = owner.actionArguments.getString("path");
                    if (null != path) {
                        owner.restoreService.setRestorePath(path);
                    }
                }
            }
            DownloadFileAction.signalActionError2(owner);
            log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "< cancel()");
        }
    }

    /**
     * Called when the file is already present locally.
     */
    @Override
    public final void onProgressText(final String localUrl, final long length) {
        log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "onDuplicate()");
        // State 4 is one of the two states onFinished counts as a success. In a single-item batch
        // with pending downloads, the restore service cancels everything.
        if (null != owner.descriptionItem) {
            owner.descriptionItem.setDvtFolderItemState(4);
            if (owner.restoreService.hasPendingDownloads()) {
                if (owner.isSingleItemBatch()) {
                    owner.restoreService.cancelAll();
                }
            }
        }
        if (null != localUrl) {
            saveThumbnail(localUrl, length);
        }
    }

    @Override
    public final boolean onError(final Exception exception) {
        log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "> onError(%s)", exception);
        // Four DvtException codes are fatal: no space, single file failed, no permission and no
        // all-files access. They cancel this callback and the item, while any other exception only
        // marks the item failed.
        final boolean isNospace = exception instanceof DvtException
                && "err_no_space_on_device".equals(((DvtException) exception).getCode());
        final boolean isSingleFile = exception instanceof DvtException
                && "err_file_could_not_be_downloaded".equals(((DvtException) exception).getCode());

        final boolean isPermission = exception instanceof DvtException
                && "err_no_permission_granted".equals(((DvtException) exception).getCode());

        final boolean isAllFile = exception instanceof DvtException
                && "no_all_files_access".equals(((DvtException) exception).getCode());

        final boolean stopSync = isNospace || isSingleFile || isPermission || isAllFile;
        if (stopSync) {
            super.cancel();
        }
        if (null != owner.descriptionItem) {
            if (stopSync) {
                owner.transportManager.setStopped(true);
                owner.transportManager.cancelItem(owner.descriptionItem);
            } else {
                owner.descriptionItem.setFailed();
            }
        }

        log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "onError after2");
        // The error code goes to the owner only for a one-item transfer or for the space,
        // permission and all-files codes. For example, with three items,
        // "err_file_could_not_be_downloaded" still cancels the item, but no error code is set.
        if (1 == owner.transportManager.getItems().size()
                || isNospace
                || isPermission
                || isAllFile) {
            if (exception instanceof DvtException) {
                owner.toErrorCode((DvtException) exception);
            }
        }
        // On every error the action error is signalled, storage is unlocked and the transport
        // manager is marked failed.
        DownloadFileAction.signalActionError2(owner);
        releaseResources();
        owner.transportManager.setFailed(true);
        log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "< onError()");
        return false;
    }

    @Override
    public final void onTransferStats(TransferStats pStats) {
        final long bytesTransferred = pStats.getBytesTransferred();
        final long totalBytes = pStats.getTotalBytes();
        log.v("gui.dialogs.fileactions.DownloadFileAction.callback", "onProgressChange(currently=%d, avaliable=%d)",
                bytesTransferred, totalBytes);
        // 0 of 0 bytes means no data yet and is ignored. A non-positive total with bytes already
        // reported is treated as an I/O error.
        if (0L == bytesTransferred && 0L == totalBytes) {
            return;
        }
        if (0 >= totalBytes) {
            onError(new DvtException("err_io"));
        } else {
            // The percent is integer-floored, so 512 of 2048 bytes gives 25. It is capped at 99
            // below, so this path never reports 100.
            int progress = (int) ((100L * bytesTransferred) / totalBytes);
            final boolean needsUpdate = progress != lastProgress;
            if (shouldUpdateProgress(needsUpdate)) {
                progress = progress > 99 ? 99 : progress;
                // UI updates are skipped once the owner's download callback is cancelled, but
                // lastProgress is still recorded.
                if (!owner.downloadCallback.isCancelled()) {
                    owner.updateProgress3(progress, null);
                    DownloadFileAction.signalActionProgress2(owner, progress);
                    if (0L < bytesTransferred) {
                        owner.onSizeProgress(bytesTransferred, totalBytes);
                    }
                }
                lastProgress = progress;
            }
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public final void onFinished(final long bytes, final int count) {
        final boolean singleFile = 1 == count;
        log.d("gui.dialogs.fileactions.DownloadFileAction.callback",
                "onFinished[0x%h](singleFile=%b, size=%d, fileCount=%d)", this, Boolean.FALSE, bytes, count);
        // success starts at count and drops by one for each item not in state 3 or 4. For example,
        // count 3 with item states 3, 4 and 2 gives 2.
        int success = count;
        for (final DescriptionItem item : owner.transportManager.getItems()) {
            final int state = item.getDvtFolderItemState();
            if (3 != state && 4 != state) {
                --success;
            }
        }

        // For a single file, a stopped or failed transfer marks the item state 5 and otherwise
        // clears the in-progress flag. For several files, the flag is cleared unless stopped.
        if (singleFile) {
            if (owner.transportManager.isStopped() || owner.transportManager.isFailed()) {
                if (null != owner.descriptionItem) {
                    owner.descriptionItem.setDvtFolderItemState(5);
                }
            } else {
                owner.downloadPreferences.putBoolean("is_download_in_progress_key",
                        /* isDownloadInProgress */false);
            }
        } else {
            if (!owner.transportManager.isStopped()) {
                owner.downloadPreferences.putBoolean("is_download_in_progress_key", /*
                                                                                     * isDownloadInProgress
                                                                                     */false);
            }
        }
        // The result is reported before the transport manager's items are written out.
        owner.onResult(isCancelled(), count, success, bytes);
        owner.transportManager.saveToFile();
    }

    /**
     * Called when the file is not yet present locally.
     */
    @Override
    public final void onStart() {
        // Skipped only when all of these hold: the download is blocked, the item is the first of a
        // single-item batch, the app is in the foreground, and the pause reason is 256 or the
        // download is not resumable.
        if (!owner.isDownloadBlocked(false) || !owner.isSingleItemBatch() || !owner.isFirstInBatch()
                || !owner.networkState.isForeground()
                || (256 != owner.networkState.getPauseReason() && owner.isResumable())) {
            log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "onNotDuplicate()");
            // When not skipped, onDownloadReady fires only with pending downloads and for the
            // first item of a single-item batch.
            if (owner.restoreService.hasPendingDownloads()) {
                if (owner.isSingleItemBatch() && owner.isFirstInBatch()) {
                    owner.onDownloadReady();
                }
            }
        }
    }

    @Override
    public final void onProgress(final long bytesTransferred, final long bytesTotal, final long fileTransferred,
            final long fileTotal, final int fileNumber, final int totalFiles) {
        // Same guards as onTransferStats. The early returns also skip the storageChecker reset at
        // the end of the method.
        if (0L == bytesTransferred && 0 == bytesTotal) {
            return;
        }
        if (0L >= bytesTotal) {
            onError(new DvtException("err_io"));
            return;
        } else {
            // Update the progress bar
            long currentTransferred = bytesTransferred;
            long totalBytes = bytesTotal;
            // For several files, current and total switch to per-file counts, while the percent
            // below still uses whole-transfer bytes. For example, 300 of 1000 bytes overall gives
            // 30, and file 50 of 200 gives a local 25.
            final boolean singleFile = 1 == totalFiles;
            if (!singleFile) {
                currentTransferred = fileTransferred;
                totalBytes = fileTotal;
            }
            final int progress = (int) ((bytesTransferred * 100L) / bytesTotal);
            if (shouldUpdateProgress(progress != lastProgress)) {
                log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "onProgressChange(): shouldUpdate==true, beg");
                // update domain Object
                if (null != owner.descriptionItem) {
                    owner.descriptionItem.setProgress(progress);
                }
                if (0L < bytesTransferred) {
                    if (singleFile) {
                        owner.displayName = owner.downloadName;
                        owner.onSizeProgress(currentTransferred, totalBytes);
                    } else {
                        if (1 < totalFiles) {
                            owner.formatProgress(fileNumber, currentTransferred, fileTransferred, totalBytes, totalFiles,
                                    fileTotal);
                        }
                    }
                }
                if (!owner.downloadCallback.isCancelled()) {
                    // The bar and action signal are updated only when the restore service reports
                    // no active entries.
                    if (0 == owner.restoreService.getActiveCount()) {
                        final int localProgress;
                        if (singleFile) {
                            localProgress = progress;
                            owner.displayName = owner.downloadName;
                            owner.onSizeProgress(currentTransferred, totalBytes);
                        } else {
                            // A per-file percent is used when the file total is positive;
                            // otherwise the overall percent is used.
                            localProgress = 0L < fileTotal ? (int) ((100L * fileTransferred) / fileTotal) : progress;
                            owner.displayName = owner.formatProgress(fileNumber,
                                    currentTransferred, fileTransferred, totalBytes, totalFiles, fileTotal);
                        }
                        owner.updateProgress3(localProgress, owner.displayName);
                        DownloadFileAction.signalActionProgress2(owner, localProgress);
                    }
                }
                lastProgress = progress;
                log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "onProgressChange(): shouldUpdate==true, end");
            }
        }
        // The storage checker's progress is reset after every call that passes the early checks.
        owner.storageChecker.setProgress(0);
    }

    /**
     * The progress value is computed every step as requested, but we update the GUI less frequently.
     *
     * @param requestedUpdate
     *            update flag
     * @return true if the GUI should be updated.
     */
    private boolean shouldUpdateProgress(final boolean requestedUpdate) {
        // Returns true when the percent changed or at least 1000 ms have passed, and records the
        // time only then. With an unchanged 40%, an update 400 ms later is skipped and one 1000 ms
        // later goes through. lastUpdateTime starts at 0, so the first call passes.
        final boolean shouldUpdate;
        final long now = System.currentTimeMillis();
        final long interval = now - lastUpdateTime;
        if (requestedUpdate || 1000L <= interval) {
            lastUpdateTime = now;
            log.d("gui.dialogs.fileactions.DownloadFileAction.callback",
                    "shouldUpdateProgress: Progress needs to be updated: forceUpdate=%b", requestedUpdate);
            shouldUpdate = true;
        } else {
            shouldUpdate = false;
        }
        return shouldUpdate;
    }

    @Override
    public final void onSuccess(final Path obj) {
        final Path pathMetadata = obj;
        log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "> onSuccess()");
        // actionArguments is dereferenced unconditionally, so it must be set. "localPath" is
        // stored before the performed signal is sent.
        owner.actionArguments.putString("localPath", pathMetadata.getPath());

        DownloadFileAction.signalActionPerformed2(owner);
        if (null != owner.descriptionItem) {
            owner.descriptionItem.setDownloaded();
        }
        final String localPath = pathMetadata.getPath();
        saveThumbnail(localPath, pathMetadata.getSize());
        releaseResources();
        log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "< onSuccess()");
    }

    private void saveThumbnail(String localPath, long size) {
        // The token is the item's uid, or the "itemUid" argument when there is no item. A save
        // request is built only when token, path and extension are all non-null, with the value
        // type chosen from the extension.
        String contentToken = null;
        if (null != owner.descriptionItem) {
            contentToken = owner.descriptionItem.getItemUid();
        } else {
            contentToken = owner.actionArguments.getString("itemUid");
        }

        if (null != contentToken) {
            if (null != localPath) {
                String fileExtension = Path.retrieveExtension(localPath);
                if (null != fileExtension) {
                    final ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType thumType = owner.mediaTypeClassifier
                            .getThumbnailValueType(fileExtension);
                    ThumbnailCacheManagerImpl.ValueLoadRequest saveRequest =
                            new ThumbnailCacheManagerImpl.ValueLoadRequest(contentToken, thumType,
                            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE,
                            localPath, size,
                            owner.thumbnailCallback,
                            owner.thumbnailStore);
                    owner.thumbnailCacheManager.load(saveRequest);
                }
            }
        } else {
            log.w("gui.dialogs.fileactions.DownloadFileAction.callback", "onSuccess, contentToken is null");
        }
    }

    @Override
    public final void onChunkRef(final TransportCallback.ChunkRef chunkRef) {
        log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "onChunkStep()");
    }

    @Override
    public final void onOutOfSpace() {
        // Nothing to do.
    }

    /**
     * Clean method for resources used for Download Action
     */
    private void releaseResources() {
        log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "cleanUp[0x%h]", this);
        // Called from cancel, onError and onSuccess.
        owner.storageState.unlockDownloadStorage();
    }
}
