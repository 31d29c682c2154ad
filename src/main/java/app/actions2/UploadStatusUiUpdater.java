/*
 * Turns the backup service's byte and file counters into localized status strings for upload and
 * backup progress, and holds a cancelled flag that callers set. The three message methods are
 * synchronized on this object, so they do not interleave with each other; the flag accessors and
 * pause checks are not synchronized. Each message reads the counters at call time, so repeated
 * calls follow progress as it changes.
 */
package app.actions2;

import android.content.Context;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.pcloud.android.syncdrive.R;

public final class UploadStatusUiUpdater {
    private final com.minonia.android.util.Logger logger;
    private boolean cancelled;
    private final TransportClient uploadTransport;
    private final DigitalVaultBackUpService backupService;
    private final DataConverter sizeFormatter;

    public UploadStatusUiUpdater(com.minonia.android.util.Logger logger, TransportClient uploadTransport, DataConverter sizeFormatter, DigitalVaultBackUpService dvService) {
        this.logger = logger;
        this.uploadTransport = uploadTransport;
        backupService = dvService;
        this.sizeFormatter = sizeFormatter;
    }

    /**
     * Uses the backup text when the upload manager reports no non-cancellable items, and the
     * multiple-upload text otherwise. Arguments are the shown file number, the retry count, and
     * the formatted uploaded and total sizes.
     */
    public synchronized String getInProgressMessage(Context context) {
        Resources res = context.getResources();
        long current = backupService.getUploadedBytes();
        long total = backupService.getTotalBytes();
        String format =
                res.getString(
                        !uploadTransport.resolveUploadManager().hasNonCancellableItems()
                                ? R.string.file_action_backup_in_progress
                                : R.string.file_action_upload_in_progress_multiple);
        // never report more uploaded bytes than the total
        if (current > total) {
            current = total;
        }
        // The shown number is one ahead of the success count while it is below the retry count:
        // with 3 successes of 5 the text shows 4 and 5, with 5 of 5 it shows 5 and 5.
        int successCount = backupService.getSuccessCount();
        return String.format(
                format,
                String.valueOf(successCount < backupService.getRetryCount() ? successCount + 1 : successCount),
                String.valueOf(backupService.getRetryCount()),
                sizeFormatter.formatByteSize(current).toString(),
                sizeFormatter.formatByteSize(total).toString());
    }

    public synchronized String getSuccessMessage(Context context) {
        // The retry count fills both count placeholders, followed by the formatted total size.
        String fileCount = String.valueOf(backupService.getRetryCount());
        Resources res = context.getResources();
        String format =
                res.getString(R.string.file_action_upload_sucess_details_multiple);
        return String.format(
                format,
                fileCount,
                fileCount,
                sizeFormatter.formatByteSize(backupService.getTotalBytes()).toString());
    }

    public synchronized String getBackupProgressMessage(Context context){
        String totalFiles = String.valueOf(backupService.getRetryCount());
        // Unlike getInProgressMessage, the success count is shown as is, without the one-ahead
        // step.
        String currentFile = String.valueOf(backupService.getSuccessCount());
        Resources res = context.getResources();
        String format =
                res.getString(R.string.file_action_backup_in_progress_count);
        return String.format(
                format,
                currentFile,
                totalFiles
        );
    }

    public void setCancelled(boolean isCancelled) {
        logger.d("gui.dialogs.fileactions.UploadStatusUiUpdater", "setIsCancelled(%b)", isCancelled);
        cancelled = isCancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Whether the backup service's uploads are paused, for any reason (waiting for Wi-Fi, roaming, battery...).
     */
    public boolean isSuspended() {
        return backupService.isUploadPaused();
    }

    /**
     * Whether the uploads run, that is, are not paused for any reason.
     */
    public boolean isConnected() {
        // Queries a different service method than isSuspended, so the two results are not
        // guaranteed to be opposites.
        return !backupService.isUploadPausedState();
    }
}
