/*
 * Drives the user-facing side of a file upload or backup run. It turns the superclass's progress,
 * pause, failure, duplicate-file and completion callbacks into progress-view updates, status-bar
 * notifications, toasts and warning screens. Every constructor stores the same collaborators and
 * registers the instance as a listener on the search session, whose accepts("Any") and
 * accepts("WiFi") answers pick notification ids and pause texts; onUploadEnded removes that
 * registration. The upload manager is resolved lazily on first use and shared by all handlers.
 * Silent uploads suppress most notifications and toasts, and the userConfirmed flag links the
 * confirm and cancel handlers with the one-touch check in onUploadStarted.
 */
package app.dialog3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.icu.text.DecimalFormat;
import android.icu.text.NumberFormat;
import android.os.Bundle;
import android.support.v4.media.session.d_2;

import androidx.appcompat.widget.f0_2;
import androidx.compose.foundation.t_2;

import app.actions2.UploadStatusUiUpdater;
import app.backup2.BackUpController;
import app.dialog2.LargeFileWarningIntentFactory;
import app.folder.transfer.FolderItemTransferListener;
import app.producers.IntentFactory;
import listener.DownloadListener;
import app.notification.NotificationFacade;
import javax.inject.Provider;
import app.search.session.SearchSession;
import app.search.session.SearchSessionListener;
import app.service3.BackUpManagerProxy;
import app.toast.ToastHelper;
import app.feature.Placeholder;
import apiconfig.SncConfigManager;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.actions.UploadFileAction;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.TransferProgressView;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivity;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.pcloud.android.syncdrive.R;

import download2.DownloadController;

import media.query.MediaItemQuery;

import preferences.PreferenceStore;

import transfer2.TransferListener;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

@AutoFactory(allowSubclasses = true)
public final class BackUpUploadAction extends UploadFileAction implements SearchSessionListener {
    /**
     * Backup-service state read by most handlers: an empty queue gates the posting of progress
     * notifications, the failed count feeds hasError, and the paused state and active-upload count
     * steer refreshPauseNotification and onUploadPrepared.
     */
    private final DigitalVaultBackUpService backUpService2;
    private final Resources resources;
    private final NotificationFacade notificationManager;
    /**
     * In-app progress view. Several of its updates, such as updateUploadProgress2 in onProgress
     * and onResult, run even for silent uploads, because only notifications and toasts check
     * getSilentUpload.
     */
    private final ActivityLauncher2 notificationHelper;
    /**
     * Supplies the in-progress, success and backup-progress texts, and holds the cancelled flag
     * that onUploadStateChange writes and isCanceled reads back.
     */
    private final UploadStatusUiUpdater notificationTextProvider;
    private final LargeFileWarningIntentFactory messageDisplayer;
    /**
     * Used only to resolve the upload manager the first time getUploadTransport runs.
     */
    private final TransportClient transportFactory;
    private final ToastHelper toaster;
    /**
     * Session this object listens to; its accepts answers for "Any" and "WiFi" select between the
     * no-connection, to-mobile and to-Wi-Fi pause texts and between the paused and running
     * notification ids.
     */
    private final SearchSession uploadCoordinator;
    private final IntentFactory activityLauncher;
    /**
     * Null until the first getUploadTransport call, then reused for the life of this action.
     */
    private UploadManager uploadTransport;
    /**
     * Wall-clock time in milliseconds of the last progress update that passed the throttle in
     * onProgress; resetting it to 0 lets the next update through.
     */
    private long lastProgressUpdateTime = 0L;
    /**
     * Set to true by onConfirmClicked and onUploadStopped, and to false by onCancelClicked, the
     * duplicate prompt in onResult and onUploadPrepared. onUploadStarted reads it only for
     * one-touch uploads in foreground mode.
     */
    AtomicBoolean userConfirmed = new AtomicBoolean();

    /**
     * Uses the superclass constructor that takes neither the upload settings nor any mode flags;
     * the context comes before the intent factory here.
     */
    public BackUpUploadAction(@Provided Logger logger, @Provided Placeholder uploadSettings,
            @Provided SyncBackupManager syncManager, @Provided PreferenceStore preferenceStore,
            @Provided ClockProvider clockProvider, @Provided SyncPreferenceStore syncPreferenceStore,
            @Provided SncConfigManager configManager, @Provided SyncState syncState,
            @Provided TransportClient transportClient, @Provided DigitalVaultBackUpService backUpService,
            @Provided NotificationFacade notificationFacade, @Provided MediaItemQuery mediaItemQuery,
            @Provided UploadStatusUiUpdater uploadStatusUiUpdater, @Provided UsageHelper usageHelper,
            @Provided DownloadController downloadController, @Provided SearchSession searchSession,
            @Provided ToastHelper toastHelper, @Provided LargeFileWarningIntentFactory warningIntentFactory,
            @Provided ActivityLauncher2 activityLauncher2, @Provided AppFeedbackHandler appFeedbackHandler,
            @Provided FolderItemTransferListener transferListener, @Provided Resources resources,
            @Provided TransferListener syncListener, @Provided BackUpManagerProxy backUpManagerProxy,
            @Provided ThumbnailCacheManager thumbnailCacheManager,
            @Provided BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider, @Provided Provider dataProvider,
            Context context, @Provided IntentFactory intentFactory) {
        super(logger, syncManager, preferenceStore, clockProvider, syncPreferenceStore, configManager, syncState,
                backUpService, mediaItemQuery, usageHelper, downloadController, appFeedbackHandler, transferListener,
                syncListener, backUpManagerProxy, thumbnailCacheManager, backUpSkipAnalyticsProvider,
                dataProvider, context);
        this.toaster = toastHelper;
        this.notificationTextProvider = uploadStatusUiUpdater;
        this.notificationHelper = activityLauncher2;
        this.messageDisplayer = warningIntentFactory;
        this.notificationManager = notificationFacade;
        this.transportFactory = transportClient;
        this.uploadCoordinator = searchSession;
        this.resources = resources;
        this.activityLauncher = intentFactory;
        this.backUpService2 = backUpService;
        // Registers this action with the session so the session can reach this listener;
        // onUploadEnded removes the registration again.
        searchSession.addListener(this);
    }

    /**
     * Records the confirmation before starting, so that when startUpload is true the one-touch
     * check in onUploadStarted sees a confirmed user and can show the preparing toast.
     */
    public static void onConfirmClicked(BackUpUploadAction action, boolean startUpload) {
        action.getLogger().d("UploadFileAction", "onClick(OK)");
        action.userConfirmed.set(true);
        if (startUpload) {
            action.onUploadStarted();
        }
        action.backUpService2.isItemQueued(8);
    }

    /**
     * Clears the confirmation, then cancels the whole run in foreground mode, or only the given
     * item otherwise, so a background run keeps its other items.
     */
    public static void onCancelClicked(BackUpUploadAction action, DescriptionItem item) {
        action.getLogger().d("UploadFileAction", "onClick(Cancel)");
        action.userConfirmed.set(false);
        UploadManager manager = action.getUploadTransport();
        if (manager.isForegroundMode()) {
            manager.cancelAll();
        } else {
            manager.cancelItem(item);
        }
    }

    /**
     * Always updates the progress view's text, but posts the status notification only while the
     * backup queue is empty. It calls the notification facade directly, so silent mode does not
     * suppress it.
     */
    private void showNotification(String text) {
        notificationHelper.updateProgressText2(text);
        if (backUpService2.isQueueEmpty()) {
            notificationManager.showNotification(6558724, null, 0, text, notificationHelper.getRemainingTime());
        }
    }

    /**
     * Resolves the manager once and caches it; every later call returns the cached instance.
     */
    private UploadManager getUploadTransport() {
        if (uploadTransport == null) {
            uploadTransport = transportFactory.resolveUploadManager();
        }
        return uploadTransport;
    }

    /**
     * When sync is enabled and the upload is not silent, the two progress notifications are
     * cleared first. A low-storage state then opens a warning screen with a single OK button.
     */
    @Override
    protected final void onPreUpload() {
        getLogger().d("UploadFileAction", "triggerAvailableSpaceError()");
        if (getSyncController().isAnySyncEnabled() && !getSilentUpload()) {
            notificationManager.cancelNotification(6558720);
            notificationManager.cancelNotification(6558752);
        }
        if (getStorageProvider().get().isLowStorage()) {
            Bundle bundle = f0_2.a("TITLE", R.string.warning_no_storage_qst_title, "BODY",
                    R.string.warning_no_storage_qst_selected_fail_body);
            // The button label is stored as an int resource id next to the TITLE and BODY ids
            // above; the warning screen reads all three from the extras.
            bundle.putInt("BUTTON", R.string.ok);
            IntentFactory intentFactory = this.activityLauncher;
            Context context = getContext();
            Objects.requireNonNull(intentFactory);
            Intent intent = new Intent(context, WarningButtonsActivity.class);
            intent.putExtras(bundle);
            startActivityWithFlags(intent);
        }
    }

    /**
     * The android.icu formatting classes exist only from API level 24, so the lint check for newer
     * APIs is suppressed for this method.
     */
    @Override
    @SuppressLint("NewApi")
    protected final void onFileSizeError() {
        Bundle bundle = t_2.b(getLogger(), "UploadFileAction", "triggerFileSizeError()", new Object[0]);
        bundle.putInt("TITLE", R.string.warning);
        bundle.putInt("HEAD", R.string.warning_too_large_upload_head);
        String bodyStart = getLocalizedString(R.string.warning_too_large_body_part1);
        // The limit is in kilobytes and is shown in megabytes with one decimal place. For example,
        // 102400 KB divided by 1024.0 gives 100.0, and the body combines that with the two
        // localized parts around the " MB " unit.
        long maxFileSize = getUserSettings().getUploadMaxFileSizeKb2();
        NumberFormat format = new DecimalFormat("0.0");
        bundle.putString("BODY_FULL",
                android.support.v4.media.b_2.a(d_2.b(bodyStart, " ").append(format.format(maxFileSize / 1024.0))
                        .append(" MB ").toString())
                        .append(getLocalizedString(R.string.warning_too_large_upload_body_part2))
                        .toString());
        Intent intent = new Intent(getContext(), WarningActivity.class);
        intent.putExtras(bundle);
        startActivityWithFlags(intent);
    }

    /**
     * Only non-silent DvtExceptions produce a failure notification. An unmounted SD card returns
     * early and skips the superclass handling too. Any other exception, or a silent upload, only
     * clears the two progress notifications before super.triggerUploadFail runs.
     */
    @Override
    public final void triggerUploadFail(Exception exception) {
        if (exception instanceof DvtException && !getSilentUpload()) {
            String code = ((DvtException) exception).getCode();
            if ("err_sdcard_unmounted".equals(code)) {
                return;
            }
            // Known error codes are reported as they are, any other one as a generic upload failure
            String errorCode = !"err_no_tmp_space_on_device".equals(code) && !"err_card_not_inserted".equals(code)
                    && !"err_file_could_not_be_uploaded_need_to_log_in".equals(code)
                    && !"err_filenotfound".equals(code)
                    ? "err_file_could_not_be_uploaded" : code;
            // The notification carries the upload description and the mapped code. For example,
            // "err_filenotfound" is passed through unchanged, while any code outside the listed
            // four becomes "err_file_could_not_be_uploaded".
            postNotification(6558736, notificationHelper.getUploadDescription(), errorCode);
        } else {
            notificationManager.cancelNotification(6558720);
            notificationManager.cancelNotification(6558752);
        }
        super.triggerUploadFail(exception);
    }

    /**
     * An Activity context shows the in-progress warning in its own task. Any other context needs
     * the new-task variant, because Android requires a new task to start an activity from outside
     * an activity.
     */
    @Override
    protected final void onPreconditionsFailed(Context context) {
        if (context instanceof Activity) {
            messageDisplayer.showWarning((Activity) context, "err_uploading_in_progress");
        } else {
            messageDisplayer.showWarningNewTask(context, "err_uploading_in_progress");
        }
    }

    @Override
    protected final void onUploadEnded(boolean dismiss) {
        // The progress screen is closed only when the caller asks for it; the listener is removed
        // in either case.
        if (dismiss) {
            notificationHelper.finishIfActivityRunning2();
        }
        // After this call the session no longer reaches this listener, so its callbacks stop
        // rebuilding the pause notification.
        uploadCoordinator.removeListener(this);
    }

    /** Whether any item of the finished run failed to upload; the result listeners report it. */
    public final boolean hasError() {
        return backUpService2.getFailedCount() > 0;
    }

    /**
     * Monotonic guard: a percentage below the last recorded one is dropped. For example, with 40
     * recorded, a call with 35 returns early and a call with 40 goes through. This method never
     * raises the recorded value itself; only onProgress does.
     */
    @Override
    protected final void onSessionRemaining(int percentage, boolean paused) {
        getLogger().d("UploadFileAction", "updateUploadProgress(%d, %b)", percentage, paused);
        if (percentage < getLastUpdatePercentage()) {
            return;
        }
        String title = getDefaultTitle();
        notificationHelper.updateUploadProgress2(percentage, title);
        if (backUpService2.isQueueEmpty()) {
            // The paused notification id is used only when the session is paused and does not
            // accept "Any"; otherwise the running id is posted with the same percentage and title.
            postNotification(paused && !uploadCoordinator.accepts("Any") ? 6558753 : 6558724, null, percentage,
                    title);
        }
    }

    /**
     * Rebuilds the pause text only while the service reports a paused state and the active count
     * is not 8. The "Any" and "WiFi" answers pick the to-Wi-Fi, to-mobile or no-connection texts.
     * Within each branch, a manager with non-cancellable items gets the "paused" wording, and
     * anything else gets the "backup paused" wording.
     */
    final void refreshPauseNotification() {
        if (backUpService2.isUploadPausedState() && backUpService2.getActiveUploadCount() != 8) {
            getLogger().d("UploadFileAction", "upload/download in progress - change notification text");
            if (uploadCoordinator.accepts("Any")) {
                if (uploadCoordinator.accepts("WiFi")) {
                    String text;
                    if (getUploadTransport().hasNonCancellableItems()) {
                        StringBuilder builder = android.support.v4.media.b_2.a(resources.getString(R.string.paused));
                        text = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_towifi, builder);
                    } else {
                        String backupPaused = resources.getString(R.string.backup_paused);
                        // In the to-Wi-Fi branch, an active count of 256 selects the battery text
                        // instead of the to-Wi-Fi backup text.
                        if (256 == backUpService2.getActiveUploadCount()) {
                            StringBuilder builder = android.support.v4.media.b_2.a(backupPaused);
                            text = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_battery,
                                    builder);
                        } else {
                            StringBuilder builder = android.support.v4.media.b_2.a(backupPaused);
                            text = StringResourceHelper.format(resources, R.string.autosync_dialog_paused_towifi,
                                    builder);
                        }
                    }
                    showNotification(text);
                } else {
                    UploadManager manager = getUploadTransport();
                    // Unlike the other two branches, this branch builds and shows a text only
                    // while the queue is empty; otherwise neither the progress view nor the
                    // notification changes.
                    if (backUpService2.isQueueEmpty()) {
                        String text;
                        if (manager.hasNonCancellableItems()) {
                            StringBuilder builder = android.support.v4.media.b_2.a(
                                    resources.getString(R.string.paused));
                            text = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_tomobile,
                                    builder);
                        } else {
                            StringBuilder builder = android.support.v4.media.b_2.a(
                                    resources.getString(R.string.backup_paused));
                            text = StringResourceHelper.format(resources, R.string.autosync_dialog_paused_tomobile,
                                    builder);
                        }
                        showNotification(text);
                    }
                }
            } else {
                String text;
                if (getUploadTransport().hasNonCancellableItems()) {
                    StringBuilder builder = android.support.v4.media.b_2.a(resources.getString(R.string.paused));
                    text = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_noconnection, builder);
                } else {
                    StringBuilder builder = android.support.v4.media.b_2.a(
                            resources.getString(R.string.backup_paused));
                    text = StringResourceHelper.format(resources, R.string.autosync_dialog_paused_noconnection,
                            builder);
                }
                showNotification(text);
            }
        }
    }

    /**
     * Single silent-mode gate for id-based notifications. showNotification, showProgressText and
     * the network-error path of onBackUpFailed call the facade directly and are not covered by it.
     */
    protected final void postNotification(int id, Object... args) {
        if (!getSilentUpload()) {
            notificationManager.showNotification(id, args);
        }
    }

    final void startActivityWithFlags(Intent intent) {
        // A new task is needed when not started from an activity
        if (!(getContext() instanceof Activity)) {
            // setFlags replaces any flags already on the intent, so flags a caller sets beforehand
            // survive only when the context is an Activity; addFlags below then adds to whichever
            // set remains.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(603979776);
        getContext().startActivity(intent);
    }

    @Override
    public final void onResult(int reason, boolean showIntent) {
        // The superclass handles the reason first; this override then adds the user-facing part.
        super.onResult(reason, showIntent);
        UploadManager manager = getUploadTransport();
        // 8: a duplicate file was found
        if (8 == reason) {
            // In foreground mode the user is asked right away with a yes/no alert. The click
            // listeners and the intent share the instance id as their key, and the confirmation is
            // cleared so the upload waits for the answer.
            if (manager.isForegroundMode()) {
                // The current head item is captured for the cancel listener, which cancels just
                // this item when the run is not in foreground mode.
                DescriptionItem item = (DescriptionItem) manager.peekItem();
                userConfirmed.set(false);
                Intent intent = new Intent(getContext(), AlertActivity.class);
                intent.putExtra("id", String.valueOf(getInstanceId()));
                intent.putExtra("title", R.string.warning_duplicates);
                intent.putExtra("message", R.string.warning_duplicates_upload_details);
                intent.putExtra("actionbuttontext", R.string.yes);
                intent.putExtra("cancelbuttontext", R.string.no);
                intent.setFlags(402653184);
                AlertActivity.putClickListeners(String.valueOf(getInstanceId()), new FlagClickListener(this),
                        new DescriptionItemClickListener(this, item));
                startActivityWithFlags(intent);
            } else {
                DescriptionItem item = (DescriptionItem) manager.peekItem();
                getLogger().d("UploadFileAction", "showDuplicateFileWarning()");
                // In the background the same listeners are registered under the instance id. The
                // notification receives that same id, so the prompt it leads to can find them.
                AlertActivity.putClickListeners(String.valueOf(getInstanceId()), new FlagClickListener(this),
                        new DescriptionItemClickListener(this, item));
                postNotification(6558739, notificationHelper.getUploadDescription(), getInstanceId());
            }
        } else {
            // Any other reason is treated as a pause-reason change: the progress view supplies the
            // text, and a null result falls back to the current transfer id.
            String text = notificationHelper.applyPauseReason(reason, !manager.hasNonCancellableItems());
            if (text == null) {
                text = getTransferId();
            }
            if (!getSilentUpload()) {
                // The remaining time is added only when showIntent is true; the percentage is the
                // last one recorded by onProgress.
                postNotification(6558724, null, getLastUpdatePercentage(), text,
                        showIntent ? notificationHelper.getRemainingTime() : null);
                getLogger().d("UploadFileAction", "onPauseReasonChange, mNotification");
            }
            // The progress view and the file-action listener are updated even for silent uploads.
            notificationHelper.updateUploadProgress2(getLastUpdatePercentage(), text);
            DownloadListener listener = getFileActionListener();
            if (listener != null) {
                listener.onProgress(reason);
            }
        }
    }

    @Override
    public final void cancelUpload() {
        if (!getSilentUpload()) {
            // The cancellation notice is posted before the superclass cancels, and its id depends
            // on whether any sync is enabled.
            notificationManager.showNotification(getSyncController().isAnySyncEnabled() ? 6558032 : 6558755,
                    getUploadTitle());
        }
        super.cancelUpload();
    }

    @Override
    public final void onBackUpFailed(BackUpController info, int errorCode) {
        getLogger().d("UploadFileAction", "onBackUpFailed error: %d", errorCode);
        // A code of 306 shows the battery-low text through showProgressText, and 307 posts the
        // network-error notification. Both are shown even for silent uploads, and other codes post
        // nothing. The file-action listener, when set, receives every code.
        if (306 == errorCode) {
            showProgressText(getLocalizedString(R.string.autosync_notification_battery_low));
        } else if (307 == errorCode) {
            notificationManager.showNotification(6558736,
                    getLocalizedString(R.string.notification_backup_failed_network_error),
                    "err_file_could_not_be_uploaded");
        }
        DownloadListener listener = getFileActionListener();
        if (listener != null) {
            listener.onFailure(errorCode);
        }
    }

    @Override
    public final void onUploadPrepared() {
        getLogger().d("UploadFileAction", "notifyPreUploadStarted()");
        // The confirmation is reset on every call, even when the remaining work is skipped because
        // the service is paused or uploads are active.
        userConfirmed.set(false);
        if (!backUpService2.isUploadPausedState() && backUpService2.getActiveUploadCount() == 0) {
            String title;
            // A single item is titled by its file name. For example, "/sdcard/DCIM/a.jpg" gives
            // "a.jpg", and a path without a slash gives lastIndexOf -1 plus 1, which is 0, so the
            // whole path is kept. Any other count, including zero, gives for example "3 files".
            if (1 == descriptionItems.size()) {
                String transcodedPath = descriptionItems.get(0).getTranscodedPath();
                if (transcodedPath != null) {
                    // File name after the last '/'
                    title = transcodedPath.substring(transcodedPath.lastIndexOf(47) + 1);
                } else {
                    title = "";
                }
            } else {
                Resources contextResources = getContext().getResources();
                title = descriptionItems.size() + " " + contextResources.getString(R.string.files);
            }
            if (!getSilentUpload()) {
                postNotification(6558726);
            }
            getLogger().d("UploadFileAction", "mConnectingNotification get invoked");
            // The in-progress flag and title are persisted only when a preference store is
            // available.
            PreferenceStore store = getPreferences();
            if (store != null) {
                store.putBoolean("is_upload_in_progress_key", true);
                getPreferences().applyString("upload_in_progress_name_key", title);
                getLogger().d("UploadFileAction", "notifyPreUploadStarted state=true, title: %s", title);
            }
        }
    }

    @Override
    protected final void onUploadStopped() {
        // Marks the user as confirmed, then shows the default in-progress text for a background
        // run, or the upload description for a foreground one.
        userConfirmed.set(true);
        if (!getUploadTransport().isForegroundMode()) {
            this.notificationHelper.updateProgressText2(getDefaultTitle());
        } else {
            TransferProgressView progressView = this.notificationHelper;
            progressView.updateProgressText2(progressView.getUploadDescription());
        }
    }

    @Override
    protected final void onUploadStateChange(boolean cancelled) {
        if (cancelled) {
            // A stop request or a silent upload takes the quiet path and only clears the two
            // progress notifications.
            if (!getUploadTransport().isStopRequested() && !getSilentUpload()) {
                // The bare title is shown when the manager has non-cancellable items or the
                // session accepts "WiFi". Otherwise the title is put in parentheses, and the
                // Wi-Fi-lost text is appended only while the pending count is above zero; for
                // example, a title of "Photos" with 2 pending gives "(Photos) " followed by that
                // text.
                showProgressText(!getUploadTransport().hasNonCancellableItems() && !uploadCoordinator.accepts("WiFi")
                        ? getPendingCount().get() <= 0
                                ? android.support.v4.media.b_2.a("(").append(getUploadTitle()).append(")").toString()
                                : android.support.v4.media.b_2.a("(").append(getUploadTitle()).append(") ")
                                        .append(getLocalizedString(R.string.autosync_notification_wifi_lost))
                                        .toString()
                        : getUploadTitle());
            } else {
                getLogger().d("UploadFileAction", "silent cancel");
                notificationManager.cancelNotification(6558720);
                notificationManager.cancelNotification(6558752);
            }
        }
        // Recorded for both true and false, so isCanceled always reflects the latest state change.
        notificationTextProvider.setCancelled(cancelled);
    }

    @Override
    protected final void onAllCancelled() {
        // With sync enabled and a session that does not accept "WiFi", the Wi-Fi-lost text is
        // joined with the backup-canceled text. Sync without that condition gives only
        // backup-canceled, and no sync gives the generic cancelled text.
        String cancelledText = getLocalizedString(getSyncController().isAnySyncEnabled()
                ? R.string.autosync_notification_backup_canceled
                : R.string.file_action_cancelled);
        String text = getSyncController().isAnySyncEnabled() && !uploadCoordinator.accepts("WiFi")
                ? getLocalizedString(R.string.autosync_notification_wifi_lost) + " "
                        + getLocalizedString(R.string.autosync_notification_backup_canceled)
                : cancelledText;
        notificationHelper.displayOperationFinishedLayout(text, notificationHelper.getUploadDescription());
    }

    @Override
    protected final void onProgress(long percent, long transferredBytes, long totalBytes, boolean reset) {
        // The reported percent is capped at 100. The byte-based value is used only if it is at
        // most 100, so transferring 512 of 2048 bytes gives 25, while an overshoot leaves it at
        // 100.
        int percentage = (int) percent;
        int transferPercentage = 100;
        if (100 < percentage) {
            percentage = 100;
        }
        int computedPercentage = (int) (transferredBytes * 100L / totalBytes);
        if (100 >= computedPercentage) {
            transferPercentage = computedPercentage;
        }
        if (reset) {
            lastProgressUpdateTime = 0L;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Updates are throttled to one per second, except at the start and the end
        if (transferPercentage == 0 || 99 <= transferPercentage
                || currentTimeMillis >= lastProgressUpdateTime + 1000L) {
            lastProgressUpdateTime = currentTimeMillis;
            UploadManager manager = getUploadTransport();
            // This branch is taken exactly when the manager is in foreground mode and has
            // non-cancellable items. Such runs keep the reported percentage and the upload
            // description; all others show the default title with the byte-based percentage.
            if (manager.isForegroundMode() && (!manager.isForegroundMode() || manager.hasNonCancellableItems())) {
                setTransferId(notificationHelper.getUploadDescription());
            } else {
                setTransferId(getDefaultTitle());
                percentage = transferPercentage;
            }
            // The stored value becomes the floor used by onSessionRemaining and the percentage
            // reused by onResult.
            setLastUpdatePercentage(percentage);
            notificationHelper.updateUploadProgress2(percentage, getTransferId());
            if (backUpService2.isQueueEmpty()) {
                // The id switches once the stored percentage is above zero, and the notification
                // is posted only while the backup queue is empty.
                postNotification(getLastUpdatePercentage() > 0 ? 6558725 : 6558724, null, getLastUpdatePercentage(),
                        getTransferId());
            }
            getLogger().d("UploadFileAction", "Progress notification displayed, lastUpdatePercentage: %d",
                    getLastUpdatePercentage());
        }
    }

    @Override
    protected final void onUploadStarted() {
        // Confirmation matters only for one-touch uploads in foreground mode; every other run
        // counts as confirmed.
        boolean confirmed = getOneTouchUpload() && getUploadTransport().isForegroundMode() ? userConfirmed.get() : true;
        // The uploadRunning flag lets the preparing toast appear once per run; a silent upload
        // neither shows it nor sets the flag.
        if (!getSilentUpload() && !getUploadRunning() && confirmed) {
            setUploadRunning(true);
            String message = getLocalizedString(R.string.preparing_upload_toast,
                    getLocalizedString(R.string.application_label));
            toaster.makeToastFromText(message, 0).show();
        }
    }

    @Override
    public final void onUploadCompleted(boolean success, boolean interrupted) {
        getLogger().d("UploadFileAction", "notifyUploadSuccess(%b, %b)", success, interrupted);
        UploadManager manager = getUploadTransport();
        String text;
        if (success) {
            // On success the progress view jumps to 100 with the success message. The toast is
            // shown only for runs with non-cancellable items and only when not silent.
            this.notificationHelper.updateUploadProgress2(100, notificationTextProvider.getSuccessMessage(getContext()));
            if (manager.hasNonCancellableItems()) {
                String message = getLocalizedString(R.string.uploaded_toast,
                        getLocalizedString(R.string.application_label));
                if (!getSilentUpload()) {
                    toaster.makeToastFromText(message, 0).show();
                }
            }
            text = manager.hasNonCancellableItems() ? getLocalizedString(R.string.uploaded)
                    : getLocalizedString(R.string.autosync_notification_backup_finished);
            // The success time is stored only when the manager's cancelled count equals its total
            // file count, for example 5 of 5.
            if (manager.getCancelledCount() == manager.getTotalFileCount()) {
                getPreferences().putLong("last_schedule_sync_sucess_time", System.currentTimeMillis());
            }
        } else {
            if (manager.hasNonCancellableItems()) {
                String message = getLocalizedString(R.string.uploaded_toast,
                        getLocalizedString(R.string.application_label));
                if (!getSilentUpload()) {
                    toaster.makeToastFromText(message, 0).show();
                }
            }
            // The failure path shows the same toast rule, but ends with the backup-progress
            // message instead of a finished text.
            text = notificationTextProvider.getBackupProgressMessage(getContext());
        }
        TransferProgressView progressView = this.notificationHelper;
        progressView.displayOperationFinishedLayout(text, progressView.getUploadDescription());
        // Callback transfers get a final notification: interrupted runs use the backup-progress
        // message, and the rest use the success message. Other runs only clear the two progress
        // notifications.
        if (manager.isCallbackTransfer()) {
            int id;
            String message;
            if (interrupted) {
                id = 6558754;
                message = notificationTextProvider.getBackupProgressMessage(getContext());
            } else {
                id = 6558727;
                message = notificationTextProvider.getSuccessMessage(getContext());
            }
            postNotification(id, message);
            getLogger().d("UploadFileAction", "Success notification displayed");
        } else {
            notificationManager.cancelNotification(6558720);
            notificationManager.cancelNotification(6558752);
            getLogger().d("UploadFileAction", "Success notification skipped, canceling notifications instead");
        }
        // Description items are cleared on every path, after all texts that depend on them have
        // been built.
        manager.clearDescriptionItems();
    }

    /**
     * Differs from the first constructor in parameter order, with the intent factory before the
     * context, and in forwarding the upload settings plus a fixed true to the superclass.
     */
    public BackUpUploadAction(@Provided Logger logger, @Provided Placeholder uploadSettings,
            @Provided SyncBackupManager syncManager, @Provided PreferenceStore preferenceStore,
            @Provided ClockProvider clockProvider, @Provided SyncPreferenceStore syncPreferenceStore,
            @Provided SncConfigManager configManager, @Provided SyncState syncState,
            @Provided TransportClient transportClient, @Provided DigitalVaultBackUpService backUpService,
            @Provided NotificationFacade notificationFacade, @Provided MediaItemQuery mediaItemQuery,
            @Provided UploadStatusUiUpdater uploadStatusUiUpdater, @Provided UsageHelper usageHelper,
            @Provided DownloadController downloadController, @Provided SearchSession searchSession,
            @Provided ToastHelper toastHelper, @Provided LargeFileWarningIntentFactory warningIntentFactory,
            @Provided ActivityLauncher2 activityLauncher2, @Provided AppFeedbackHandler appFeedbackHandler,
            @Provided FolderItemTransferListener transferListener, @Provided Resources resources,
            @Provided TransferListener syncListener, @Provided BackUpManagerProxy backUpManagerProxy,
            @Provided ThumbnailCacheManager thumbnailCacheManager,
            @Provided BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider, @Provided Provider dataProvider,
            @Provided IntentFactory intentFactory, Context context) {
        super(logger, uploadSettings, syncManager, preferenceStore, clockProvider, syncPreferenceStore, configManager,
                syncState, backUpService, mediaItemQuery, usageHelper, downloadController, appFeedbackHandler,
                transferListener, syncListener, backUpManagerProxy, thumbnailCacheManager,
                backUpSkipAnalyticsProvider, dataProvider, context, true);
        this.toaster = toastHelper;
        this.notificationTextProvider = uploadStatusUiUpdater;
        this.notificationHelper = activityLauncher2;
        this.messageDisplayer = warningIntentFactory;
        this.notificationManager = notificationFacade;
        this.transportFactory = transportClient;
        this.uploadCoordinator = searchSession;
        this.resources = resources;
        this.activityLauncher = intentFactory;
        this.backUpService2 = backUpService;
        searchSession.addListener(this);
    }

    /**
     * Lets the caller choose silent and one-touch behaviour, which the superclass receives and
     * getSilentUpload and getOneTouchUpload expose.
     */
    public BackUpUploadAction(@Provided Logger logger, @Provided Placeholder uploadSettings,
            @Provided SyncBackupManager syncManager, @Provided PreferenceStore preferenceStore,
            @Provided ClockProvider clockProvider, @Provided SyncPreferenceStore syncPreferenceStore,
            @Provided SncConfigManager configManager, @Provided SyncState syncState,
            @Provided TransportClient transportClient, @Provided DigitalVaultBackUpService backUpService,
            @Provided NotificationFacade notificationFacade, @Provided MediaItemQuery mediaItemQuery,
            @Provided UploadStatusUiUpdater uploadStatusUiUpdater, @Provided UsageHelper usageHelper,
            @Provided DownloadController downloadController, @Provided SearchSession searchSession,
            @Provided ToastHelper toastHelper, @Provided LargeFileWarningIntentFactory warningIntentFactory,
            @Provided ActivityLauncher2 activityLauncher2, @Provided AppFeedbackHandler appFeedbackHandler,
            @Provided FolderItemTransferListener transferListener, @Provided Resources resources,
            @Provided TransferListener syncListener, @Provided BackUpManagerProxy backUpManagerProxy,
            @Provided ThumbnailCacheManager thumbnailCacheManager,
            @Provided BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider, @Provided Provider dataProvider,
            Context context, @Provided IntentFactory intentFactory, boolean silentUpload, boolean oneTouchUpload) {
        super(logger, syncManager, preferenceStore, clockProvider, syncPreferenceStore, configManager, syncState,
                backUpService, mediaItemQuery, usageHelper, downloadController, appFeedbackHandler, transferListener,
                syncListener, backUpManagerProxy, thumbnailCacheManager, backUpSkipAnalyticsProvider,
                dataProvider, context, silentUpload, oneTouchUpload);
        this.toaster = toastHelper;
        this.notificationTextProvider = uploadStatusUiUpdater;
        this.notificationHelper = activityLauncher2;
        this.messageDisplayer = warningIntentFactory;
        this.notificationManager = notificationFacade;
        this.transportFactory = transportClient;
        this.uploadCoordinator = searchSession;
        this.resources = resources;
        this.activityLauncher = intentFactory;
        this.backUpService2 = backUpService;
        searchSession.addListener(this);
    }

    private void showProgressText(String text) {
        // The id depends on whether the manager has non-cancellable items. The silent flag is not
        // checked here, so callers that need it must check it themselves, as onUploadStateChange
        // does.
        notificationManager.showNotification(!getUploadTransport().hasNonCancellableItems() ? 6558738 : 6558755, text);
    }

    public final String getUploadTitle() {
        // Taken from the progress view's transfer description, which serves as the title in cancel
        // notices and cancel-state texts.
        return notificationHelper.getTransferDescription();
    }

    public final String getDefaultTitle() {
        // In-progress text used as the default title for background progress and stopped runs.
        return notificationTextProvider.getInProgressMessage(getContext());
    }

    protected final String getLocalizedString(int resId, Object... formatArgs) {
        // Relies on Context.getString(int, Object...), so placeholders in the resource are filled
        // from formatArgs, such as the application label in the toast texts.
        return getContext().getString(resId, formatArgs);
    }

    @Override
    public final String getText2() {
        // Fixed value reported to the session; it is the same literal this class passes to accepts
        // for the Wi-Fi checks.
        return "WiFi";
    }

    @Override
    public final void onRefresh() {
        // A session refresh rebuilds the pause notification from the current service and session
        // state.
        refreshPauseNotification();
    }

    @Override
    public final boolean isCanceled() {
        // Reads back the flag that onUploadStateChange stores in the status updater.
        return notificationTextProvider.isCancelled();
    }

    @Override
    public final void setSession(SearchSession session) {
        // The passed session is not stored; the pause notification is rebuilt with the session
        // received at construction.
        refreshPauseNotification();
    }
}
