/*
 * Reacts to SD card media broadcasts and to the media scanner finishing, keeping card presence in
 * static flags shared by every receiver instance. Eject and unmount events go through
 * onMediaRemoved under a class-wide lock; it confirms the card is really gone, reports the
 * transfer snapshot to sdCardNotifier, picks a follow-up from dataStorage's fallback and lock
 * flags, and broadcasts SD_CARD_CHANGED with insert false. A mount event notifies once per
 * absent/present cycle. onMediaScannerFinished re-reads presence, reopens the removal gate and
 * broadcasts SD_CARD_CHANGED with insert true.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import apiconfig.ApiConfigManager;
import app.download3.DownloadQueue;
import app.notification.NotificationFacade;
import preferences.PreferenceStore;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import mediascanner.ContextInjectable;

import monitor.ExternalStorageMonitor;

import sdcard.SdCardNotifier;

import app.producers.IntentFactory;

import java.util.Objects;

public class SdCardBroadcastReceiver extends InjectableBroadcastReceiver
        implements ContextInjectable.MediaScannerListener {

    /**
     * Static, so it serialises removal handling across every receiver instance and keeps eject and
     * unmount deliveries from both passing the entryAllowed check.
     */
    private static final Object receiverLock = new Object();
    /**
     * Gate that lets onMediaRemoved do its full work once per removal; cleared there and set again
     * only in onMediaScannerFinished. Example: EJECT then UNMOUNTED for the same card, so the
     * second call stops right after marking the card absent.
     */
    static boolean entryAllowed = true;
    /**
     * Last known card presence, starting as present; the mount branch calls notifyMounted only
     * after this was false.
     */
    static boolean sdCardPresent = true;

    /**
     * Package-private so the factory and members injector in this package can assign them; every
     * one must be set before onReceive gets past injectApp.
     */
    Logger logger;
    SyncBackupManager syncStatus;
    DataStorage dataStorage;
    StorageHandler storageHandler;
    PreferenceStore transferPreferences;
    ApiConfigManager configuration;
    ExternalStorageMonitor externalStorageMonitor;
    DownloadQueue mediaScanner;
    TransportClient uploadTransport;
    NotificationFacade notificationHelper;
    IntentFactory eventReporter;
    SdCardNotifier sdCardNotifier;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every later step reads the injected fields, so nothing runs when injectApp reports
        // failure.
        if (!injectApp(context)) {
            return;
        }
        logger.d("SdCardBroadcastReceiver", "> onReceive");
        logger.d("SdCardBroadcastReceiver", intent.getAction());
        logger.d("SdCardBroadcastReceiver", intent.getDataString());

        logger.d("SdCardBroadcastReceiver", "onReceive zorvek dataStorage.isAppAlive?: %b",
                dataStorage.sdcardFallbackEnabled);
        // Eject and unmounted both funnel into one locked call; the mount branch below runs
        // outside the lock.
        synchronized (receiverLock) {
            if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction()) || Intent.ACTION_MEDIA_UNMOUNTED
                    .equals(intent.getAction())) {
                onMediaRemoved(context);
            }
        }

        // Example: card earlier marked absent and state now mounted, so the flag turns true and
        // notifyMounted fires; a repeated MOUNTED finds the flag true and notifies nothing. If the
        // state is not mounted the flag is cleared, so a later real mount notifies.
        if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
            // check if the media really is mounted
            if (!sdCardPresent && Environment.MEDIA_MOUNTED.equals(storageHandler
                    .getStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))) {
                // notify only once per SD card unavailable/available cycle
                sdCardPresent = true;
                sdCardNotifier.notifyMounted(configuration.isUploadsPaused());
            } else if (!Environment.MEDIA_MOUNTED.equals(storageHandler
                    .getStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))) {
                sdCardPresent = false;
            }
        }
        logger.d("SdCardBroadcastReceiver", "< onReceive");
    }

    private void onMediaRemoved(Context context) {
        // check if the media really is removed - not only unmounted
        if (dataStorage.isSdcardConnected(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)) {
            logger.d("SdCardBroadcastReceiver",
                    "zorvek SD card is in fact mounted - returning.");
            return;
        }

        // Marked absent before the gate check, so even a suppressed repeat event leaves the flag
        // false for the next MOUNTED.
        sdCardPresent = false;

        if (! entryAllowed) {
            logger.d("SdCardBroadcastReceiver",
                    "zorvek Entry not allowed, returning");
            return;
        }

        // Closed here and reopened only by onMediaScannerFinished.
        entryAllowed = false;

        logger.d("SdCardBroadcastReceiver", "media out");

        if (dataStorage.sdcardFallbackEnabled) {
            logger.d("SdCardBroadcastReceiver",
                                    "onReceive app is alive - sending CANCEL_UPLOAD_ACTION intent");
        }
        final boolean isDownloadInProgress =
                transferPreferences.getBoolean2("is_download_in_progress_key");
        final boolean isUploadInProgress =
                transferPreferences.getBoolean2("is_upload_in_progress_key");
        final boolean isBackupInProgress = syncStatus.isBackupInProgress();
        final boolean isAppInForeground = configuration.isUploadsPaused();
        boolean isUploadFromExternalStorage = false;

        // The upload manager is asked about external storage only when isUploadsPaused returned
        // true; otherwise the flag stays false.
        if (isAppInForeground) {
            isUploadFromExternalStorage = uploadTransport.resolveUploadManager().isUploadFromExternalStorage();
        }

        logger.d("SdCardBroadcastReceiver",
                "Upload in progress = %b, Download in progress = %b, Backup in progress = %b,"
                        + "App alive = %b, App in foreground = %b, Upload from ext storage = %b,"
                        + " Ext storage locked = %b",
                isUploadInProgress, isDownloadInProgress, isBackupInProgress,
                dataStorage.sdcardFallbackEnabled, isAppInForeground,
                isUploadFromExternalStorage, dataStorage.isExternalStorageLocked());

        sdCardNotifier.notifyState(context, isUploadInProgress, isDownloadInProgress,
                  isBackupInProgress, dataStorage.sdcardFallbackEnabled, isAppInForeground,
                  isUploadFromExternalStorage, dataStorage.isExternalStorageLocked());

        // Three outcomes: fallback on and storage locked (monitor told, queue cancelled,
        // unavailable notice if not mounted); fallback off (switch it on and show the transfer
        // notification); fallback on and unlocked (notification unless a running upload or backup
        // still sees the mounted card).
        if (dataStorage.sdcardFallbackEnabled && dataStorage
                .isExternalStorageLocked()) {
            logger.d("SdCardBroadcastReceiver",
                    "onReceive isExternalStorageLocked true");
            externalStorageMonitor.onExternalStorageLocked();
            mediaScanner.cancelAll();

            if (!Environment.MEDIA_MOUNTED.equals(storageHandler.
                    getMountState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))) {
                logger.d("SdCardBroadcastReceiver",
                        "onReceive Sd Card is locked and unavailable");
                sdCardNotifier.notifyUnavailable(context);
            }
        } else if (!dataStorage.sdcardFallbackEnabled) {
            logger.d("SdCardBroadcastReceiver",
                    "onReceive zorvek app is dead - notification action");
            // Set before notifying, so a later removal takes one of the other two branches.
            dataStorage.sdcardFallbackEnabled = true;
            showTransferNotification();
        } else if (dataStorage.sdcardFallbackEnabled && !dataStorage
                .isExternalStorageLocked()) {
            boolean showNotification = true;
            // A download alone never suppresses the notification; only a running upload or backup
            // with the card still available and mounted does.
            if (isUploadInProgress || isBackupInProgress) {
                final boolean isSdCardAvailable = storageHandler.isStorageAvailable(
                        HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);
                final String state = storageHandler.getMountState(
                        HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS);

                if (isSdCardAvailable && Environment.MEDIA_MOUNTED.equals(state)) {
                    // Don't show the notification if we have sdcard access AND sdcard media is still mounted
                    showNotification = false;
                }
            }

            if (showNotification) {
                showTransferNotification();
            }
        }
        logger.d("SdCardBroadcastReceiver", "onReceive after "
                + "isExternalStorageLocked");
        // Throws NullPointerException when eventReporter was not supplied, before any broadcast
        // goes out.
        Objects.requireNonNull(eventReporter);
        Intent newIntent = new Intent("com.bridato.syncdrive.android.ui.SD_CARD_CHANGED");
        // false marks removal; onMediaScannerFinished sends the same action with true.
        newIntent.putExtra("com.bridato.syncdrive.android.ui.SD_CARD_INSERT_EXTRA", false);
        context.sendBroadcast(newIntent);
    }

    /**
     * Picks one notification from the current transfer flags, later checks overriding earlier
     * ones: download, then backup, then upload when no backup runs. Example: download and upload
     * running, no backup, so the upload name and id win; with a backup also running, the backup id
     * is used. With no flag set the id stays 0 and nothing is shown.
     */
    final void showTransferNotification() {
        String filename = null;
        int notificationId = 0;
        final boolean isBackupInProgress = syncStatus.isBackupInProgress();
        final boolean isDownloadInProgress = transferPreferences.getBoolean2("is_download_in_progress_key");
        final boolean isUploadInProgress = transferPreferences.getBoolean2("is_upload_in_progress_key");
        if (isDownloadInProgress) {
            filename = transferPreferences.getString("download_in_progress_name_key");
            notificationId = 6559538;
        }
        if (isBackupInProgress) {
            filename = transferPreferences.getString("upload_in_progress_name_key");
            notificationId = 6558041;
        }
        if (isUploadInProgress && !isBackupInProgress) {
            filename = transferPreferences.getString("upload_in_progress_name_key");
            notificationId = 6558737;
        }
        if (notificationId > 0) {
            logger.d("SdCardBroadcastReceiver", "filename: %s", filename);
            notificationHelper.showNotification(notificationId, filename);
        }
    }

    @Override
    public final void onMediaScannerFinished(Context context) {
        logger.d("SdCardBroadcastReceiver", "MEDIA_SCANNER_FINISHED");

        // Presence is re-read with read-write detection rather than assumed, and the gate reopened
        // so the next eject is handled in full.
        sdCardPresent = dataStorage.isSdcardConnected(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
        entryAllowed = true;

        // Storage state mounted while mount state is not marks public files as living on the
        // external SD card.
        if (Environment.MEDIA_MOUNTED.equals(storageHandler.
                getStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS)) && !Environment.MEDIA_MOUNTED
                .equals(storageHandler.getMountState(
                        HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))) {
            dataStorage.setPublicFilesOnExternalSdCard(true);
        }

        Objects.requireNonNull(eventReporter);
        Intent newIntent = new Intent("com.bridato.syncdrive.android.ui.SD_CARD_CHANGED");
        newIntent.putExtra("com.bridato.syncdrive.android.ui.SD_CARD_INSERT_EXTRA", true);
        context.sendBroadcast(newIntent);
    }
}
