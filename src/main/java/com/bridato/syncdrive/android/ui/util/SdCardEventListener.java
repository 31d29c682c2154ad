/*
 * Reacts to SD card events by broadcasting a cancel-upload intent, showing toasts and opening a
 * warning screen. onSdCardStateChanged() first broadcasts when the card is removed and a context
 * is present. Then, only for unexpected removals, it picks exactly one toast by a fixed priority.
 * onSdCardMounted() shows a toast only when the card had been removed. showNoCardWarning() starts
 * WarningActivity with title, head and body string ids.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.toast.ToastHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import sdcard.SdCardNotifier;

/**
 * Implementation of the SdCardNotifier interface.
 *
 */
public final class SdCardEventListener implements SdCardNotifier {

    private static final String TAG = "f0";

    private final Logger logger;
    private final ToastHelper toaster;

    public SdCardEventListener(final Logger logger,
                               final ToastHelper toaster) {
        this.logger = logger;
        this.toaster = toaster;
    }

    @Override
    public void onSdCardStateChanged(final Context context,
                                     boolean isUploadPending, boolean isDownloadPending,
                                     boolean isBackupPending, boolean isCardRemoved,
                                     boolean removedUnexpectedly,
                                     boolean isUploadInProgress, boolean isDownloadInProgress) {
        // The broadcast and the toast choice below are independent. A removal with
        // removedUnexpectedly set both broadcasts and shows a toast, and a null context skips only
        // the broadcast.
        if (isCardRemoved && context != null) {
            logger.d(TAG, "SD Card removed. Sending CANCEL_UPLOAD_ACTION intent.");
            Intent intent = new Intent("com.bridato.syncdrive.intent.action.CANCEL_UPLOAD");
            intent.putExtra("SD_CARD_REMOVED", true);
            context.sendBroadcast(intent);
        }
        // Branch order sets the priority. The three pending cases apply only while isCardRemoved
        // is false, checked upload, then download, then backup. Next come in-progress upload, then
        // in-progress download, and otherwise a generic message. For example, isCardRemoved=true,
        // isUploadPending=true, isUploadInProgress=false and isDownloadInProgress=true skips the
        // pending branches and shows the download toast.
        if (removedUnexpectedly) {
            if (!isCardRemoved && isUploadPending) {
                logger.d(TAG, "SD card removed unexpectedly and app died. Upload cancelled.");
                toaster.makeToastFromResource(R.string.toast_card_removed_upload_cancel, Toast.LENGTH_LONG).show();
            } else if (!isCardRemoved && isDownloadPending) {
                logger.d(TAG, "SD card removed unexpectedly and app died. Download cancelled.");
                toaster.makeToastFromResource(R.string.toast_card_removed_download_cancel, Toast.LENGTH_LONG).show();
            } else if (!isCardRemoved && isBackupPending) {
                logger.d(TAG, "SD card removed unexpectedly and app died. Backup cancelled.");
                toaster.makeToastFromResource(R.string.toast_card_removed_backup_cancel, Toast.LENGTH_LONG).show();
            } else if (isUploadInProgress) {
                logger.d(TAG, "SD card removed unexpectedly. Upload cancelled.");
                toaster.makeToastFromResource(R.string.toast_card_removed_upload_cancel, Toast.LENGTH_LONG).show();
            } else if (isDownloadInProgress) {
                logger.d(TAG, "SD card removed unexpectedly. Download cancelled.");
                toaster.makeToastFromResource(R.string.toast_card_removed_download_cancel, Toast.LENGTH_LONG).show();
            } else {
                logger.d(TAG, "SD card removed unexpectedly.");
                toaster.makeToastFromResource(R.string.toast_card_removed, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onSdCardMounted(boolean wasCardRemoved) {
        if (wasCardRemoved) {
            logger.d(TAG, "SD card has been mounted.");
            toaster.makeToastFromResource(R.string.toast_card_mounted, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showNoCardWarning(final Context context) {
        // A null context ends the call with no warning and no log.
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("TITLE", R.string.warning);
        bundle.putInt("HEAD", R.string.warning_no_card_head);
        bundle.putInt("BODY", R.string.warning_no_card_body);
        bundle.putBoolean("BACK_TO_MAIN", true);

        final Intent intent = new Intent(context, WarningActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtras(bundle);
        // The parameter is a plain Context that may not be an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
