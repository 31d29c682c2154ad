/*
 * Coordinates a restore scan that combines message statistics, a sync and a local media scan. It
 * then hands the combined result to a restore screen or, in media-only mode, shows a notification.
 * start picks the path by MODE_SCAN and resets the per-run flags. onScanStatsComplete sets
 * syncDone, while the media scan task and a failed sync set scanDone. Every completion path calls
 * notifyScanComplete, which acts only once the flags the current mode needs are set.
 */
package com.minonia.android.features.restore;

import app.pairs.MessageCounts;
import app.pairs.UsageReport;

import app.query.VaultSyncManager;

import app.restore.scan.MediaScanTask;
import app.restore.scan.MediaScanTaskFactory;
import app.restore.scan.RestoreRangeBuilder;
import app.restore.scan.ScanMarker;
import app.restore.scan.ScannerResultHandler;
import app.restore.scan.SearchTaskFactory;

import app.media.restore.MediaRestoreScanState;

import app.minevan.MineVanController;

import app.callback7.AbstractTaskCallback;

import app.notification.NotificationFacade;

import apiconfig.SncConfigManager;

import preferences.PreferenceStore;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity;
import com.minonia.android.util.Logger;

public final class RestoreScannerManager implements VaultSyncManager.SyncListener {

    protected RestoreRangeBuilder scanResult;
    /**
     * Set when the message-stats step ends, with or without counts, and cleared by start.
     */
    boolean syncDone;
    ScannerResultHandler restoreListener = new ScannerResultHandler(this);
    private SncConfigManager featureConfig;
    private MediaScanTask mediaScanTask;
    private MediaScanTaskFactory taskFactory;
    private NotificationFacade notifier;
    private PreferenceStore preferences;
    private Logger logger;
    private boolean scanDone;
    private UsageReport scanStats;
    private MessageCounts scanSummary;
    private ScanMarker view;
    private MediaRestoreScanState mediaScanResult;
    private MODE_SCAN scanMode;
    /**
     * Set by cancel and cleared by start. While it is set, a media scan task is still created but
     * never executed.
     */
    private boolean cancelled;
    private final VaultSyncManager syncManager;
    private final SyncPreferenceStore userSettings;
    private final SearchTaskFactory scanner;
    private MineVanController progressTracker;

    /**
     * Constructor used to create the RestoreScannerManager Mode includes:
     * {@link MODE_SCAN}
     *
     * @param taskFactory Factory for retrieving media scan task
     * @param preferences Preference storage interface for storing restore settings values
     * @param notifier Shows notifications.
     * @param featureConfig Configuration Manager for retrieving values from feature configs
     * @param logger Logs messages.
     * @param syncManager Requests syncs and reports their outcome.
     * @param userSettings Tells whether the initial sync has finished.
     * @param scanner Builds the scan result.
     * @param progressTracker Message stats service used during the scan.
     */
    public RestoreScannerManager(final MediaScanTaskFactory taskFactory,
                                 final PreferenceStore preferences, final NotificationFacade notifier,
                                 final SncConfigManager featureConfig, final Logger logger,
                                 final VaultSyncManager syncManager, final SyncPreferenceStore userSettings,
                                 final SearchTaskFactory scanner, final MineVanController progressTracker) {
        this.taskFactory = taskFactory;
        this.preferences = preferences;
        this.notifier = notifier;
        this.featureConfig = featureConfig;
        this.logger = logger;
        this.syncManager = syncManager;
        this.userSettings = userSettings;
        this.scanner = scanner;
        this.progressTracker = progressTracker;
    }

    /**
     * Stores the message stats of a finished stats request and checks whether the scan is complete.
     */
    public static void onScanStatsComplete(RestoreScannerManager manager,
                                           UsageReport usageReport, Throwable throwable) {
        // Any error counts, with or without a message. The stats step is still marked done so
        // the scan can finish without counts. A null report with no error changes nothing.
        if (throwable != null) {
            manager.logger.d("RestoreScannerManager",
                    "error in executing message stats completion block is %s", throwable.getMessage());
            manager.syncDone = true;
            manager.notifyScanComplete();
        } else if (usageReport != null) {
            // Each count comes from the first entry of its list. A null or empty list leaves that
            // count at 0 and its setter uncalled. Example: calls [5], sms [10], mms empty and rcs
            // null give call 5, sms 10 and total 15.
            int callCount = 0;
            int smsCount = 0;
            manager.scanStats = usageReport;
            int mmsCount = 0;
            int rcsCount = 0;
            manager.scanSummary = new MessageCounts();
            if (usageReport.getCalls() != null && usageReport.getCalls().size() > 0) {
                callCount = (int)(usageReport.getCalls().get(0).getCount());
                manager.scanSummary.setCall(callCount);
            }
            if (usageReport.getSms() != null && usageReport.getSms().size() > 0) {
                smsCount = (int)(usageReport.getSms().get(0).getCount());
                manager.scanSummary.setSms(smsCount);
            }
            if (usageReport.getMms() != null && usageReport.getMms().size() > 0) {
                mmsCount = (int)(usageReport.getMms().get(0).getCount());
                manager.scanSummary.setMms(mmsCount);
            }
            if (usageReport.getRcs() != null && usageReport.getRcs().size() > 0) {
                rcsCount = (int)(usageReport.getRcs().get(0).getCount());
                manager.scanSummary.setRcs(rcsCount);
            }
            manager.scanSummary.setTotal(callCount + smsCount + mmsCount + rcsCount);
            manager.syncDone = true;
            manager.notifyScanComplete();
        }
    }

    /**
     * Readiness depends on the mode. SCAN_ALL needs both syncDone and scanDone, SCAN_INITIAL needs
     * only syncDone, and any other mode (SCAN_MEDIA, or no mode before start) needs only scanDone.
     * Calls that arrive before readiness do nothing, so whichever required step finishes last
     * triggers the work.
     */
    private void notifyScanComplete() {
        if (((MODE_SCAN.SCAN_ALL == scanMode && syncDone && scanDone)
                || (MODE_SCAN.SCAN_INITIAL == scanMode && syncDone) || (scanDone && !(MODE_SCAN.SCAN_INITIAL == scanMode || MODE_SCAN.SCAN_ALL == scanMode)))) {
            if (MODE_SCAN.SCAN_ALL == scanMode || MODE_SCAN.SCAN_INITIAL == scanMode) {
                // The result is rebuilt on every qualifying call. In SCAN_INITIAL, a media scan
                // that finishes after the stats step produces a second result and a second screen
                // update. On the first one, mediaScanResult may still be null.
                scanResult = scanner.create(scanSummary, scanStats, mediaScanResult);
                final RestoreRangeBuilder result = scanResult;
                if (view != null) {
                    // The view must be a RestoreActivity because it is cast to one. The update
                    // runs on that activity's UI thread and captures the view and result as they
                    // are now, so a later detachView or rebuild does not change this update.
                    final ScanMarker finalView = view;
                    ((RestoreActivity)finalView).runOnUiThread(
                        () -> RestoreActivity.applyRestoreSelection((RestoreActivity)finalView, result)
                    );
                    logger.d("RestoreScannerManager", "onScanComplete. Mode: %s.", scanMode.name());
                }
            } else if (mediaScanResult != null && mediaScanResult.getTotal() > 0) {
                preferences.putLong("preferencesBackOff", System.currentTimeMillis());
                notifier.showNotification(6559520);
            }
        }
    }

    private void startMediaScan() {
        mediaScanTask = taskFactory.create(new AbstractTaskCallback() {
            @Override
            public boolean handleError(final Exception exception) {
                logger.d("RestoreScannerManager", "mAllMediaScanTask error");
                // A failed scan still completes the run: an empty MediaRestoreScanState is stored
                // and scanDone is set, so the waiting mode can finish.
                mediaScanResult = new MediaRestoreScanState();
                scanDone = true;
                notifyScanComplete();
                return false;
            }

            @Override
            public void onSuccess(Object result) {
                MediaRestoreScanState scanResult = (MediaRestoreScanState)result;
                mediaScanResult = scanResult;
                scanDone = true;
                logger.d("RestoreScannerManager", "Mode: %s. Results "
                                + "Scan Media: %d photos, %d videos, %d music, %d documents",
                        scanMode.name(),
                        scanResult.getPhotosList().size(),
                        scanResult.getVideosList().size(),
                        scanResult.getMusicList().size(),
                        scanResult.getDocumentsList().size());
                notifyScanComplete();
            }
        });
        // The task is built even after cancel but executed only when the run is not cancelled.
        // This also stops a late sync success from starting a scan.
        if (!cancelled) {
            logger.d("RestoreScannerManager", "scanMedia execute");
            mediaScanTask.execute(new Void[0]);
        }
    }

    /**
     * Marks the run cancelled so startMediaScan no longer executes tasks. It also cancels the
     * latest media task if one exists, passing true, and stops the progress tracker's service.
     */
    public final void cancel() {
        logger.d("RestoreScannerManager", "scanner manager cancel");
        cancelled = true;
        if (mediaScanTask != null) {
            mediaScanTask.cancel(true);
        }
        progressTracker.stopService();
    }

    /**
     * When restore content is disabled, this only logs. Otherwise it resets the three run flags
     * and stores the view and mode, so a restarted scan never sees flags from an earlier run.
     */
    public final void start(final ScanMarker view, final MODE_SCAN mode) {
        if (featureConfig.isRestoreContentEnabled()) {
            cancelled = false;
            scanDone = false;
            syncDone = false;
            this.view = view;
            this.scanMode = mode;

            // Sync-based modes start the message-stats request at once. They scan media directly
            // if an initial sync has finished and none is running; otherwise they wait for
            // onSyncSucceed.
            if (MODE_SCAN.SCAN_ALL == mode || MODE_SCAN.SCAN_INITIAL == mode) {
                progressTracker.syncWithCallback(restoreListener, true);
                if (syncManager.isInitialSyncComplete() && !syncManager.isSyncInProgress()) {
                    logger.d("RestoreScannerManager", "don't request sync");
                    startMediaScan();
                } else {
                    logger.d("RestoreScannerManager", "do request sync");
                    syncManager.addSyncListener(this);
                    // If a sync is already running, its outcome is simply awaited. Only an idle
                    // sync manager is asked to start one: an initial sync for SCAN_INITIAL, and a
                    // dirty-marked regular sync for SCAN_ALL.
                    if (!syncManager.isSyncInProgress()) {
                        if (MODE_SCAN.SCAN_INITIAL == scanMode) {
                            syncManager.startInitialSync();
                        } else {
                            syncManager.markLocalDbDirty();
                            syncManager.requestSync(null);
                        }
                    }
                }
            } else {
                // Media-only mode scans only when the check has not been attempted, restore is
                // enabled, and more than 86,400,000 ms have passed since the stored back-off time.
                // Example: a back-off of 1,000 allows a scan once the time exceeds 86,401,000. An
                // absent back-off reads as 0.
                boolean hasAttemptedCompletion =
                        preferences.getBoolean("restore_notif_chk_attempted");
                boolean isRestoreEnabled = featureConfig.isRestoreEnabled();
                long backOff = preferences.getLong("preferencesBackOff", 0L);
                long currTime = System.currentTimeMillis();
                boolean isBackedOff = backOff + 86400000L < currTime;
                if (!hasAttemptedCompletion && isRestoreEnabled && isBackedOff
                        && !preferences.getBoolean("restore_notif_chk_attempted")) {
                    startMediaScan();
                }
            }
        } else {
            logger.d("RestoreScannerManager",
                    "init Restore is disabled so not starting scanning");
        }
    }

    /**
     * A failed sync counts as a finished media step. scanDone is set without a scan result, the
     * listener is removed and completion is checked, so SCAN_ALL can still finish once stats
     * arrive.
     */
    @Override
    public void onSyncFailed() {
        logger.d("RestoreScannerManager", "onSyncFailed");
        scanDone = true;
        syncManager.removeSyncListener(this);
        notifyScanComplete();
    }

    @Override
    public void onSyncStarted() {
        logger.d("RestoreScannerManager", "onSyncStarted");
    }

    /**
     * Successes that arrive before the initial sync is finished are ignored, and the listener
     * stays registered. The first success after it starts the media scan and unregisters, so the
     * scan runs once per wait.
     */
    @Override
    public void onSyncSucceed(boolean toRefreshUi, String type) {
        logger.d("RestoreScannerManager", "onSyncSucceed(toRefreshUi)");
        if (!userSettings.isInitialSyncFinished()) {
            return;
        }
        startMediaScan();
        syncManager.removeSyncListener(this);
    }

    /**
     * Drops the screen so that completion no longer posts to it. The built result stays available
     * through getScanResult.
     */
    public final void detachView() {
        view = null;
    }

    public final RestoreRangeBuilder getScanResult() {
        return scanResult;
    }

    /**
     * SCAN_INITIAL and SCAN_ALL combine message stats, sync and media scan and deliver the result
     * to the view. SCAN_MEDIA only scans media and may show a notification.
     */
    public enum MODE_SCAN {
        SCAN_INITIAL, SCAN_ALL, SCAN_MEDIA
    }
}
