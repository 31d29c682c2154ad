/*
 * Adapts the base download task to the restore screen and the system UI. Callbacks for start,
 * progress, pause, errors and completion become progress text on RestoreScreen, notifications,
 * toasts and a duplicate-file alert. isConnected() selects between the restore and download
 * variants of many strings and notification ids. isDownloadBlocked combines the pause reason from
 * networkState, the link names SearchSession accepts, and BatteryState to decide whether to hold
 * the task and which pause notice to show; the SearchSessionListener callbacks rerun it. Toasts
 * and some screen updates are posted through runOnMainThread.
 */
package app.dialog3;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreScreen;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.features.restore.RestoreForeGroundService;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.pcloud.android.syncdrive.R;

import apiconfig.SncConfigManager;
import app.download3.DownloadQueue;
import app.notification.NotificationFacade;
import app.query2.TransferController;
import app.search.session.SearchSession;
import app.search.session.SearchSessionListener;
import app.toast.ToastHelper;
import permission.PermissionManager;
import preferences.PreferenceStore;
import restore.manager.RestoreController;

import java.util.List;

@AutoFactory(allowSubclasses = true)
public final class DownloadFileAction extends app.download.task.DownloadFileAction implements SearchSessionListener {

    private final ToastHelper toaster;
    private final RestoreScreen view;
    private final NotificationFacade notifier;
    /**
     * Asked with the link names "Any" and "WiFi" whether the task can run.
     */
    private final SearchSession networkChecker;
    private final ServiceHelper serviceHelper;
    private final BatteryState batteryState;
    private final Context appContext;

    /**
     * Created by DownloadFileActionFactory. The superclass gets the loader provider as a method
     * reference, so get runs only when the base class invokes it. The fields keep the
     * collaborators the superclass is not given.
     */
    public DownloadFileAction(@Provided Logger util, @Provided DataConverter settings, @Provided MediaTypeClassifier state,
                              @Provided DownloadDescriptionItemHolder transport, @Provided SncConfigManager analytics,
                              @Provided DownloadQueue io, @Provided DataStorage storage, @Provided TransferController feature,
                              @Provided ThumbnailCacheManager thumbnailCache, @Provided ToastHelper toastHelper, @Provided RestoreScreen activity,
                              @Provided Context context, @Provided WindowManager windowManager, @Provided NotificationFacade notifier,
                              @Provided PreferenceStore helper, @Provided LocalThumbnailSource thumbnailProvider,
                              @Provided javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderThumbnailLoaderProvider, @Provided DigitalVaultRestoreService restoreManager,
                              @Provided RestoreController connectivity, @Provided PermissionManager path, @Provided SearchSession networkChecker,
                              @Provided ServiceHelper serviceHelper, @Provided BatteryState batteryState, long actionId) {
        super(thumbnailProvider, privateFolderThumbnailLoaderProvider::get, util, settings, state, transport, analytics,
                io, storage, feature, thumbnailCache, context, windowManager, helper, restoreManager, connectivity,
                path, actionId);
        this.toaster = toastHelper;
        this.view = activity;
        this.notifier = notifier;
        this.networkChecker = networkChecker;
        this.serviceHelper = serviceHelper;
        this.batteryState = batteryState;
        this.appContext = context;
    }

    /**
     * Runs when OK is pressed in the alert from onPaused. Clearing pause reason 8 (the duplicate
     * prompt) resumes the queue, which then downloads the item over the existing file.
     */
    public static void confirmStart(DownloadFileAction self) {
        self.logger.d("UiDownloadFileAction", "onClick(OK)");
        String message;
        // The toast follows the same isConnected() split as the notifications, with the
        // application label as its only format argument.
        if (self.isConnected()) {
            message = String.format(self.context.getString(R.string.preparing_restore_toast), self.context.getString(R.string.application_label));
        } else {
            message = String.format(self.context.getString(R.string.preparing_download_toast), self.context.getString(R.string.application_label));
        }
        self.toaster.makeToastFromText(message, 0).show();
        self.networkState.isReady(8);
    }

    /**
     * Takes the action as a parameter, like confirmStart, and ends the task through
     * networkState.cancel() instead of resuming it.
     */
    public static void cancelStart(DownloadFileAction self) {
        self.logger.d("UiDownloadFileAction", "onClick(Cancel)");
        self.networkState.cancel();
    }

    /**
     * Puts one pause text on the screen and on notification 6559553, along with the screen's
     * remaining time; onProgressUpdate uses the same id for download progress.
     */
    private void showPauseNotification(String text) {
        this.view.updateProgressText2(text);
        this.notifier.showNotification(6559553, null, 0, text, this.view.getRemainingTime());
    }

    /**
     * Picks the wording from two tests: whether networkState reports foreground, and whether the
     * reason is 256 or the battery is not OK. The second test selects wifi_dialog_paused_battery
     * in both branches. Otherwise foreground gets autosync_dialog_paused_towifi and background
     * gets wifi_dialog_paused_towifi, each placed after download_paused.
     */
    private void showPausedMessage() {
        String text;
        Resources resources = this.context.getResources();
        boolean connected = this.networkState.isForeground();
        if (!connected) {
            String downloadPaused = resources.getString(R.string.download_paused);
            // Either condition alone picks the battery text, for example reason 256 with a good
            // battery, or reason 0 with a bad one.
            if (256 != this.networkState.getPauseReason() && this.batteryState.isBatteryOk()) {
                text = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_towifi, new StringBuilder().append(downloadPaused));
            } else {
                text = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_battery, new StringBuilder().append(downloadPaused));
            }
        } else {
            String downloadPaused2 = resources.getString(R.string.download_paused);
            if (256 != this.networkState.getPauseReason() && this.batteryState.isBatteryOk()) {
                text = StringResourceHelper.format(resources, R.string.autosync_dialog_paused_towifi, new StringBuilder().append(downloadPaused2));
            } else {
                text = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_battery, new StringBuilder().append(downloadPaused2));
            }
        }
        this.showPauseNotification(text);
    }

    @Override
    protected final String formatProgress(long current, long doneSize, long doneBytes, long totalSize, int totalCount, long totalBytes) {
        Resources resources = this.context.getResources();
        // Multiplies in long arithmetic before dividing and casting; for example, 750 of 1000
        // bytes gives 75.
        int percentComplete = (int) (doneBytes * 100 / totalBytes);
        boolean connected = this.isConnected();
        int resId = connected ? R.string.file_action_restore_in_progress_multiple : R.string.file_action_download_in_progress_multiple;
        String formatString = resources.getString(resId);
        String message = String.format(formatString,
                String.valueOf(current + 1),
                String.valueOf(totalCount),
                pathUtils.formatByteSize(doneSize).toString(),
                pathUtils.formatByteSize(totalSize));
        this.view.updateProgress2(percentComplete, message);
        return message;
    }

    @Override
    protected final void onProgressUpdate(int currentIndex, String percent) {
        // Restore progress goes to notification 6559524 and download progress to 6559553.
        int notificationId = this.isConnected() ? 6559524 : 6559553;
        this.notifier.showNotification(notificationId, null, currentIndex, percent);
    }

    @Override
    protected final void onDownloadReady() {
        // Only for the first item of a batch when isConnected() is false. The text is built on the
        // calling thread; only the toast is handed to the main thread through a kind-0
        // DeferredRunnable.
        if (this.isFirstInBatch() && !this.isConnected()) {
            Intent intent = new Intent(this.appContext, RestoreForeGroundService.class);
            this.serviceHelper.startService(RestoreForeGroundService.class, intent);
            String message = String.format(this.context.getString(R.string.preparing_download_toast), this.context.getString(R.string.application_label));
            DeferredRunnable runnable = new DeferredRunnable(this, message, 0);
            this.runOnMainThread(runnable);
        }
    }

    @Override
    protected final void onPrepare() {
        // Only for the first item of a batch, and only in the foreground, this resets the bar to 0
        // with empty text on the main thread.
        if (this.isFirstInBatch() && this.networkState.isForeground()) {
            Runnable runnable = () -> DownloadFileAction.resetProgress(this);
            this.runOnMainThread(runnable);
        }
    }

    @Override
    protected final String toErrorCode(DvtException exception) {
        this.logger.e("UiDownloadFileAction", "triggerDownloadFailError(): dvtException = %s", exception.getCode(), exception);
        if (this.view.hasActivity()) {
            this.view.finishIfActivityRunning2();
        }
        String errorCode = super.toErrorCode(exception);
        if ("err_no_permission_granted".equals(errorCode)) {
            this.notifier.showNotification(6567172);
        } else if ("no_all_files_access".equals(errorCode)) {
            this.logger.d("UiDownloadFileAction", "triggerAllFilesAccessPermissionWarning()");
            this.transportManager.setFilesAccessMissing(true);
            this.featureFlags.requestAllFilesAccess();
        } else if (!TextUtils.isEmpty(errorCode)) {
            this.notifier.showNotification(6559536, null, errorCode);
        }
        return errorCode;
    }

    @Override
    protected final void onPaused() {
        this.logger.d("UiDownloadFileAction", "triggerReplaceWarning()");
        DownloadDescriptionItemHolder handler = this.transportManager;
        // Clears the flag that toErrorCode sets for missing all-files access.
        handler.setFilesAccessMissing(false);
        Intent intent = new Intent(this.context, AlertActivity.class);
        // Starting an activity from a plain Context, rather than an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        long actionId = this.getActionId();
        intent.putExtra("id", String.valueOf(actionId));
        intent.putExtra("title", R.string.warning_duplicates);
        boolean conn = this.isConnected();
        int detailsRes = conn ? R.string.warning_duplicates_details_restore : R.string.warning_duplicates_details;
        intent.putExtra("message", detailsRes);
        intent.putExtra("actionbuttontext", R.string.yes);
        intent.putExtra("cancelbuttontext", R.string.no);
        long actionId2 = this.getActionId();
        OkClickListener okListener = new OkClickListener(this);
        ClickHandler cancelHandler = new ClickHandler(this, 0);
        // The action id string is both the "id" extra and the key for these listeners, which ties
        // the alert to this action's handlers. The listeners are registered before the alert is
        // launched.
        AlertActivity.putClickListeners(String.valueOf(actionId2), okListener, cancelHandler);
        this.context.startActivity(intent);
    }

    /**
     * Posts the success notification after a delay, while the screen switches to its finished
     * layout at once. onResult passes either the item's name or the summary.
     */
    final void notifySuccess(String downloadSuccess) {
        this.logger.d("UiDownloadFileAction", "onSuccess(successString=%s)", downloadSuccess);
        Runnable runnable = () -> notifier.showNotification(isConnected() ? 6559525 : 6559554, downloadSuccess);
        this.runOnMainThreadDelayed(runnable);
        RestoreScreen screen = this.view;
        screen.displayOperationFinishedLayout(downloadSuccess, "");
    }

    @Override
    public final void onResult(int column, boolean isLast) {
        super.onResult(column, isLast);
        if (0 != this.networkState.getPauseReason() || !this.batteryState.isBatteryOk()) {
            String name = this.view.applyPauseReason(column, false);
            name = name == null ? super.getDisplayName(column) : name;
            this.view.updateProgressText2(name);
        }
    }

    @Override
    public final boolean isDownloadBlocked(boolean showDialog) {
        boolean canceled = false;
        if (this.networkState.getPauseReason() != 8) {
            this.logger.d("UiDownloadFileAction", "download in progress - checking connection");
            if (this.networkChecker.accepts("Any")) {
                if (!showDialog) {
                    int state = this.networkState.getPauseReason();
                    if (state == 1 || state == 2) {
                        if (this.networkChecker.accepts("WiFi")) {
                            this.showPausedMessage();
                            this.logger.d("UiDownloadFileAction", "wi-fi connection is on");
                        } else {
                            Resources resources = this.context.getResources();
                            String downloadPaused = resources.getString(R.string.download_paused);
                            String pausedText = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_tomobile, new StringBuilder().append(downloadPaused));
                            this.showPauseNotification(pausedText);
                            this.logger.d("UiDownloadFileAction", "wi-fi connection is off");
                        }
                    }
                }
                // Blocked when the reason is 256, or when the battery is not OK on the first item
                // of a foreground batch. For example, reason 0 with a low battery on the second
                // item gives false.
                boolean blocked = 256 != this.networkState.getPauseReason() && (this.batteryState.isBatteryOk() || !this.isFirstInBatch() || !this.networkState.isForeground())
                        ? false : true;
                if (blocked) {
                    this.showPausedMessage();
                    this.logger.d("UiDownloadFileAction", "battery is below 15 percentage");
                }
                canceled = blocked;
            } else {
                Resources resources = this.context.getResources();
                String downloadPaused = resources.getString(R.string.download_paused);
                String noConnection = StringResourceHelper.format(resources, R.string.wifi_dialog_paused_noconnection, new StringBuilder().append(downloadPaused));
                this.showPauseNotification(noConnection);
                this.logger.d("UiDownloadFileAction", "wi-fi and mobile connection are off");
                canceled = true;
            }
        }
        return canceled;
    }

    @Override
    protected final String getDisplayName(int column) {
        String name = this.view.applyPauseReason(column, false);
        return name == null ? super.getDisplayName(column) : name;
    }

    @Override
    protected final void showError(String errorCode) {
        this.notifier.cancelNotification(6559522);
        if (!"err_conn".equals(errorCode)) {
            this.notifier.showNotification(6559536, null, errorCode);
        }
    }

    @Override
    protected final void onStart() {
        Object[] args = new Object[1];
        DownloadDescriptionItemHolder transportManager = this.transportManager;
        String quantityString;
        if (transportManager != null && 1 != transportManager.getItems().size()) {
            List<DescriptionItem> items = this.transportManager.getItems();
            int size = items.size();
            int matches = 0;
            for (DescriptionItem item : items) {
                int state = item.getDvtFolderItemState();
                if (3 == state || 4 == state) {
                    matches++;
                }
            }
            int resId = this.isConnected() ? R.plurals.file_action_restore_canceled_details_multiple : R.plurals.file_action_download_canceled_details_multiple;
            Resources resources = this.context.getResources();
            int failed = size - matches;
            Object[] pluralsArgs = new Object[2];
            pluralsArgs[0] = Integer.valueOf(failed);
            pluralsArgs[1] = Integer.valueOf(size);
            quantityString = resources.getQuantityString(resId, failed, pluralsArgs);
        } else {
            quantityString = this.downloadName;
        }
        args[0] = quantityString;
        notifier.showNotification(6559537, args);
    }

    @Override
    protected final void onResult(boolean cancelled, int successCount, int totalCount, long totalBytes) {
        Resources resources = this.context.getResources();
        String successText = String.valueOf(successCount);
        boolean conn = this.isConnected();
        int resId = conn ? R.string.file_action_restore_sucess_details_multiple : R.string.file_action_download_sucess_details_multiple;
        String formatString = resources.getString(resId);
        String message = String.format(formatString, totalCount, successText, pathUtils.formatByteSize(totalBytes));
        if (1 == successCount) {
            boolean downloadCanceled = this.transportManager.isStopped();
            if (!downloadCanceled && !this.transportManager.isFailed()) {
                String successDownload = this.downloadName;
                this.notifySuccess(successDownload);
            }
        } else {
            boolean downloadCanceled2 = this.transportManager.isStopped();
            if (!downloadCanceled2) {
                this.notifySuccess(message);
            }
        }
        if (!cancelled && !this.transportManager.isStopped()) {
            this.logger.d("UiDownloadFileAction", "onFinished: not cancelled - update progress");
            RestoreScreen screen = this.view;
            screen.updateProgress2(100, message);
            boolean toastEnabled = this.networkState.isForeground();
            if (toastEnabled) {
                // Read before posting, so the wording reflects the state when the batch ended.
                boolean restore = this.isConnected();
                Runnable runnable = () -> {
                    Context ctx = context;
                    int contentId = restore ? R.string.restored_toast : R.string.downloaded_toast;
                    Object[] resArgs = new Object[1];
                    resArgs[0] = ctx.getString(R.string.application_label);
                    String finalMessage = ctx.getString(contentId, resArgs);
                    toaster.makeToastFromText(finalMessage, 0).show();
                };
                this.runOnMainThread(runnable);
            }
        }
        this.view.finishIfActivityRunning2();
    }

    /**
     * Lets DeferredRunnable, which cannot reach the private toaster, show the message.
     */
    public static void showToast(DownloadFileAction self, String message) {
        self.toaster.makeToastFromText(message, 0).show();
    }

    public static void resetProgress(DownloadFileAction self) {
        self.view.updateProgress2(0, "");
    }

    @Override
    public final String getText2() {
        return "WiFi";
    }

    @Override
    public final void onRefresh() {
        this.isDownloadBlocked(false);
    }

    @Override
    public final void setSession(SearchSession session) {
        this.isDownloadBlocked(false);
    }

    @Override
    public final boolean isResumable() {
        return this.networkChecker.accepts("Any");
    }

    @Override
    protected final void onSizeProgress(long size, long count) {
        this.view.updateByteProgress(size, count);
    }
}
