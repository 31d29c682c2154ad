/*
 * Runs one restore of messages, call logs and media. onPreExecute starts RestoreForeGroundService.
 * doInBackground then, under the task's wake lock, builds the pending type list, hands it to
 * restoreCallback, starts the messages and call log services and passes the media items to the
 * download controller. The wake lock is released when doInBackground returns. The restores report
 * back later through the two inner listeners and through this class's own TransferProgressListener
 * methods, which serve media. The finished flag on transferState is set at the start and cleared
 * on error, cancel, onRestoreCompleted or a run without media.
 */
package com.minonia.mobilecomponents.android.restore;

import app.analytics2.Analytics2;
import app.factory2.TaskRunner;
import app.cylavik.MineVanService;
import app.pairs.MessageCounts;
import app.logout.ServiceStopper;
import app.transfer.DataClassTransferObservers;
import minevan.restore.RestoreTimeWindow;
import restore.Transfer;
import restore.TransferProgressListener;
import restore.manager.RestoreController;
import sync.download.batch.DownloadController;
import transfer2.TransferListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import androidx.appcompat.widget.r_2;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.restore.RestoreForeGroundService;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.minevan.MessageManager;
import com.minonia.mobilecomponents.android.minevan.MessagesService;
import com.minonia.mobilecomponents.android.minevan.MessagesServiceFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Restores messages, call logs and media in one background task. restoreTypes holds the types
 * still pending, and each finished or stepped type removes its own entry. The message and call log
 * listeners, the media callbacks and an empty request stop the foreground service once the list is empty.
 */
@AutoFactory(
    allowSubclasses=true
)
public final class RestoreTask extends AsyncTask implements FileUtils2.LifecycleListener, TransferProgressListener {
    /**
     * Null or empty means no media restore; doInBackground tests this three times, once in its
     * finally block.
     */
    private final List<DescriptionItem> mediaItems;
    private final PowerManager.WakeLock wakeLock;
    private final SyncBackupManager wakeLockManager;
    /**
     * Its flag is set true at the start of doInBackground. onFinished reads it through isFinished,
     * so result analytics are only reported while no earlier step has cleared it.
     */
    private final DownloadDescriptionItemHolder transferState;
    private final FileUtils2 restoreListenerRegistry;
    final RestoreCallback restoreCallback;
    private final MessageCounts restoreParams;
    private final boolean restoreMessages;
    private final boolean restoreCallLogs;
    /**
     * Raw list of RestoreType that doInBackground replaces each run. The object handed to
     * restoreCallback.setRestoreTypes is the same one that later removals change.
     */
    ArrayList restoreTypes;
    final boolean overwriteExisting;
    private final ServiceStopper serviceStopper;
    private final RestoreTimeWindow progressInfo;
    /**
     * Receives overwriteExisting through setNotificationsEnabled before each messages or call log
     * service starts.
     */
    MineVanService restoreSettings;
    Context context;
    MessagesServiceFactory messagesTaskFactory;
    MessagesService messagesService;
    MessagesServiceFactory callLogsTaskFactory;
    MessagesService callLogsService;
    ServiceHelper serviceHelper;
    AppFeedbackHandler appFeedback;
    private DownloadController mediaRestorer;
    TransferListener mediaListener;
    DigitalVaultRestoreService digitalVaultRestoreService;
    RestoreController mediaAdapter;
    Analytics2 analyticsTracker;
    /**
     * One listener per kind, created once in the constructor and attached to each service that
     * startMessagesRestore or startCallLogsRestore creates.
     */
    final MessagesRestoreListener messagesListener;
    final CallLogsRestoreListener callLogsListener;

    @SuppressLint({"InvalidWakeLockTag"})
    public RestoreTask(
            @Provided Logger util,
            @Provided Context context,
            @Provided TaskRunner taskRunner,
            @Provided ServiceStopper serviceStopper,
            @Provided SyncBackupManager wakeLockManager,
            @Provided PowerManager powerManager,
            @Provided DownloadController mediaRestorer,
            @Provided DownloadDescriptionItemHolder downloadDescriptionItemHolder,
            @Provided FileUtils2 restoreListenerRegistry,
            @Provided RestoreCallback restoreCallback,
            @Provided MessagesServiceFactory callLogsTaskFactory,
            @Provided MessagesServiceFactory messagesTaskFactory,
            @Provided MineVanService restoreSettings,
            @Provided AppFeedbackHandler appFeedback,
            @Provided RestoreController mediaAdapter,
            @Provided Analytics2 analyticsTracker,
            @Provided DigitalVaultRestoreService digitalVaultRestoreService,
            @Provided TransferListener mediaListener,
            @Provided ServiceHelper serviceHelper,
            List<DescriptionItem> mediaItems,
            MessageCounts restoreParams,
            boolean restoreMessages,
            boolean restoreCallLogs,
            boolean overwriteExisting,
            RestoreTimeWindow progressInfo) {
        super(util, taskRunner);
        // Starts non-null so removeRestoreType and stopServiceIfIdle work before doInBackground
        // replaces it.
        this.restoreTypes = new ArrayList();
        this.messagesListener = new MessagesRestoreListener();
        this.callLogsListener = new CallLogsRestoreListener();
        this.context = context;
        this.serviceStopper = serviceStopper;
        this.wakeLockManager = wakeLockManager;
        this.transferState = downloadDescriptionItemHolder;
        this.restoreListenerRegistry = restoreListenerRegistry;
        this.restoreCallback = restoreCallback;
        this.restoreParams = restoreParams;
        this.restoreMessages = restoreMessages;
        this.restoreCallLogs = restoreCallLogs;
        this.mediaItems = mediaItems;
        this.overwriteExisting = overwriteExisting;
        this.progressInfo = progressInfo;
        this.callLogsTaskFactory = callLogsTaskFactory;
        this.messagesTaskFactory = messagesTaskFactory;
        this.restoreSettings = restoreSettings;
        this.mediaRestorer = mediaRestorer;
        this.digitalVaultRestoreService = digitalVaultRestoreService;
        this.serviceHelper = serviceHelper;
        this.appFeedback = appFeedback;
        this.mediaListener = mediaListener;
        this.mediaAdapter = mediaAdapter;
        this.analyticsTracker = analyticsTracker;
        // 1 is PowerManager.PARTIAL_WAKE_LOCK
        this.wakeLock = powerManager.newWakeLock(1, "RESTORE");
    }

    /**
     * Stops the foreground service only when no restore type is still pending. Callers that
     * finish a type remove it before calling this.
     */
    static void stopServiceIfIdle(RestoreTask task) {
        if (task.restoreTypes.isEmpty()) {
            task.serviceHelper.stopService(RestoreForeGroundService.class);
        }
    }

    /**
     * Maps the transfer state string to a callback. PAUSED forwards errorCode to onStatusChanged,
     * FAILED calls onFinished, and anything else, null included, calls onCanceled.
     */
    static void handleRestoreStatus(RestoreTask task, Transfer transfer, int errorCode) {
        DataClassTransferObservers state = transfer.getState();
        if ("PAUSED".equals(state.getState())) {
            task.restoreCallback.onStatusChanged(errorCode);
        } else if ("FAILED".equals(state.getState())) {
            RestoreCallback callback = task.restoreCallback;
            new Exception(r_2.a("restore failed error code ", errorCode));
            callback.onFinished();
        } else {
            task.restoreCallback.onCanceled();
        }
    }

    /**
     * Supplies the third onProgress argument for call logs: restoreParams' call count, or 0 when
     * no MessageCounts was given.
     */
    static int getRestoreParamsValue(RestoreTask task) {
        MessageCounts params = task.restoreParams;
        return params != null ? params.getCall() : 0;
    }

    private void startCallLogsRestore() {
        // Each call creates a new service from restoreParams and progressInfo, replacing any
        // earlier reference.
        this.callLogsService = this.callLogsTaskFactory.create(this.restoreParams, this.progressInfo);
        this.restoreSettings.setNotificationsEnabled(this.overwriteExisting);
        this.callLogsService.getState().setTransferredBytes(1L);
        // Attached before start so any event raised during start reaches callLogsListener.
        this.callLogsService.setListener(this.callLogsListener);
        this.callLogsService.start();
    }

    @Override
    public final void onCancelRestore() {
        // Call logs are cancelled before messages, each only if its service was created. The
        // finally block runs cleanup and clears the flag even if a cancel throws.
        try {
            MessagesService callLogs = this.callLogsService;
            if (callLogs != null) {
                callLogs.cancelRestore();
            }

            MessagesService messages = this.messagesService;
            if (messages != null) {
                messages.cancelRestore();
            }
        } finally {
            this.restoreCallback.onRestoreCleanup();
            this.transferState.setFinished(false);
        }
    }

    @Override
    public final void onStepChanged(Transfer transfer, int errorCode) {
        // Removing MEDIA before stopServiceIfIdle lets the service stop here if messages and call
        // logs are already done.
        this.removeRestoreType(RestoreType.MEDIA);
        int itemCount = transfer.getState().getItemCount();
        // Retries are added to items, so 2 retries and 7 items report 9 and 7.
        int totalCount = transfer.getState().getRetryCount() + itemCount;
        this.analyticsTracker.reportRestoreCounts(totalCount, itemCount);
        RestoreTask.stopServiceIfIdle(this);
    }

    @Override
    public final void onRestoreCompleted() {
        // Only clears the flag and leaves the pending list and foreground service alone, so an
        // onFinished after it reports no result analytics.
        this.mLog.d("RestoreTask", "onRestoreCompleted.called");
        this.transferState.setFinished(false);
    }

    @Override
    public final void onFinished(Transfer transfer) {
        this.removeRestoreType(RestoreType.MEDIA);
        this.restoreCallback.onStarted();
        int itemCount = transfer.getState().getItemCount();
        int totalCount = transfer.getState().getRetryCount() + itemCount;
        // restoredCount starts at totalCount and drops by one for each held item whose folder
        // state is neither 3 nor 4; with totalCount 5 and two such items it ends at 3.
        Iterator<DescriptionItem> fileIterator = this.transferState.getItems().iterator();
        int restoredCount = totalCount;
        while (fileIterator.hasNext()) {
            int dvtFolderItemState = fileIterator.next().getDvtFolderItemState();
            if (3 != dvtFolderItemState && 4 != dvtFolderItemState) {
                restoredCount--;
            }
        }

        // Results are reported only while the flag is still set and totalCount is positive. In the
        // example above, Status is Failed, Failed Files is 2 and Total Files is 5.
        if (this.transferState.isFinished() && totalCount > 0) {
            HashMap<String, String> attributes = new HashMap<>();
            if (restoredCount != totalCount) {
                attributes.put("Status", "Failed");
                attributes.put("Failed Files", String.valueOf(totalCount - restoredCount));
            } else {
                attributes.put("Failed Files", String.valueOf(0));
                attributes.put("Status", "Succeeded");
                this.appFeedback.setMessage("RESTORE");
            }

            attributes.put("Total Files", String.valueOf(totalCount));
            this.analyticsTracker.reportRestoreResult(attributes);
        }

        // Runs on every media finish, also after the RESTORE message set on success.
        this.appFeedback.setMessage("MULTI_FILE_DOWNLOAD");
        this.mLog.d("RestoreTask", "restoreCompleted");
        RestoreTask.stopServiceIfIdle(this);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Boolean result;
        try {
            // Acquired first so the device stays awake while the restores are being started; the
            // finally block releases it on both outcomes.
            this.wakeLockManager.acquireWakeLock(this.wakeLock, "RestoreTask");
            // Set before anything starts; it stays true after return only when media was handed
            // off.
            this.transferState.setFinished(true);
            this.restoreListenerRegistry.register(this);
            // A fresh list per run, so no entry from an earlier run remains.
            this.restoreTypes = new ArrayList();
            if (this.restoreMessages) {
                this.restoreTypes.add(RestoreType.MSG);
            }

            if (this.restoreCallLogs) {
                this.restoreTypes.add(RestoreType.CALL_LOGS);
            }

            if (this.mediaItems != null && !this.mediaItems.isEmpty()) {
                this.restoreTypes.add(RestoreType.MEDIA);
            }

            // With no types the callback is told and the service stopped at once, since the list
            // is empty; activate is still called below.
            if (this.restoreTypes.isEmpty()) {
                this.restoreCallback.onNoRestoreTypes();
                RestoreTask.stopServiceIfIdle(this);
            } else {
                this.restoreCallback.onRestoreStarted();
            }

            // The callback receives the list before any type is reported started.
            // onRestoreTypeStarted is sent for messages and call logs only, never for media.
            this.restoreCallback.setRestoreTypes(this.restoreTypes);
            if (this.restoreMessages) {
                this.restoreCallback.onRestoreTypeStarted(RestoreType.MSG);
                this.mLog.d("RestoreTask", "to restore messages");
                // Messages start before call logs, in this order on this thread.
                this.startMessagesRestore();
            }

            if (this.restoreCallLogs) {
                this.restoreCallback.onRestoreTypeStarted(RestoreType.CALL_LOGS);
                this.mLog.d("RestoreTask", "to restore call logs");
                this.startCallLogsRestore();
            }

            // Activated after both message services were started and before media downloads begin.
            this.restoreListenerRegistry.activate(this);
            if (this.mediaItems != null && !this.mediaItems.isEmpty()) {
                this.mLog.d("RestoreTask", "to restore media");
                // mediaListener is removed from the vault service before that service is added to
                // mediaAdapter and this task is registered there. Downloads start only after both
                // steps.
                this.digitalVaultRestoreService.removeTransferObserver(this.mediaListener);
                this.mediaAdapter.addRestoreService(this.digitalVaultRestoreService);
                this.mediaAdapter.register(this);
                this.mediaRestorer.startDownloads(this.mediaItems, true, this.overwriteExisting);
            }

            result = Boolean.TRUE;
        } catch (Throwable throwable) {
            this.mLog.e("RestoreTask", "ERROR in Messages restore task", throwable, new Object[0]);
            this.transferState.setFinished(false);
            result = Boolean.FALSE;
        } finally {
            this.mLog.d("RestoreTask", "restore task finally reached");
            this.wakeLockManager.releaseWakeLock(this.wakeLock, "RestoreTask");
            // Without media, no media callback will clear the flag, so it is cleared here. With
            // media it stays set until a media callback, cancel or onRestoreCompleted clears it.
            if (this.mediaItems == null || this.mediaItems.isEmpty()) {
                this.transferState.setFinished(false);
            }
        }

        return result;
    }

    final void startMessagesRestore() {
        // Only needed up to Android 9 (API 28)
        boolean stopService = Build.VERSION.SDK_INT <= 28;

        // stopService is fixed before the try, so the finally block calls serviceStopper.stop on
        // API 28 and below even when create or start throws.
        try {
            this.messagesService = this.messagesTaskFactory.create(this.restoreParams, this.progressInfo);
            this.restoreSettings.setNotificationsEnabled(this.overwriteExisting);
            this.messagesService.getState().setTransferredBytes(8L);
            this.messagesService.setListener(this.messagesListener);
            this.messagesService.start();
        } finally {
            if (stopService) {
                this.serviceStopper.stop();
            }

            this.mLog.d("RestoreTask", "Messages restore task - finally");
        }
    }

    final void removeRestoreType(RestoreType type) {
        // Guards against a null or empty list. It removes at most one entry, and a type that is
        // not present leaves the list unchanged. Because the argument is a RestoreType,
        // remove(Object) is chosen rather than the index overload.
        if (this.restoreTypes != null && this.restoreTypes.size() > 0) {
            this.restoreTypes.remove(type);
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Only logs; the Boolean from doInBackground is not used.
        this.mLog.d("RestoreTask", "onPostExecute.called");
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Starts the foreground service that stopServiceIfIdle later stops once no type is
        // pending.
        Intent restoreServiceIntent = new Intent(this.context, RestoreForeGroundService.class);
        this.serviceHelper.startService(RestoreForeGroundService.class, restoreServiceIntent);
    }

    @Override
    public final void onStarted(Transfer transfer) {
        // Media start is only logged; the callback's onRestoreStarted comes from doInBackground
        // instead.
        this.mLog.d("RestoreTask", "restoreStarted");
    }

    @Override
    public final void onProgress(Transfer transfer, float progress) {
        // Media progress is only logged and not forwarded.
        this.mLog.d("RestoreTask", "restoreProgress");
    }

    public enum RestoreType {
            /**
             * Each value is added at most once per run, so one removal clears a type.
             */
            MSG, CALL_LOGS, MEDIA;
    }

    /**
     * setRestoreTypes is called once per run. onRestoreStarted can arrive from doInBackground and
     * again from each listener's onStarted.
     */
    public interface RestoreCallback extends MessageManager.MessageManagerListener {
        void setRestoreTypes(List<RestoreType> types);

        void onRestoreTypeStarted(RestoreType type);

        void onRestoreCleanup();

        void onNoRestoreTypes();

        boolean isRestoreInProgress();

        void onRestoreStarted();
    }

    public final class CallLogsRestoreListener implements TransferProgressListener {
        @Override
        public final void onStepChanged(Transfer transfer, int errorCode) {
            // Removing the type before stopServiceIfIdle is what lets the last kind to finish stop
            // the service.
            RestoreTask.this.removeRestoreType(RestoreType.CALL_LOGS);
            RestoreTask.handleRestoreStatus(RestoreTask.this, transfer, errorCode);
            RestoreTask.stopServiceIfIdle(RestoreTask.this);
        }

        @Override
        public final void onProgress(Transfer transfer, float progress) {
            DataClassTransferObservers state = transfer.getState();
            RestoreCallback callback = RestoreTask.this.restoreCallback;
            int retryCount = state.getRetryCount();
            int itemCount = state.getItemCount();
            // Passes retryCount, itemCount and restoreParams' call count, or 0 without params.
            int paramsValue = RestoreTask.getRestoreParamsValue(RestoreTask.this);
            callback.onProgress(retryCount, itemCount, paramsValue);
        }

        @Override
        public final void onFinished(Transfer transfer) {
            RestoreTask.this.mLog.d("RestoreTask", "restoreCompleted for Call Logs");
            // The same removal as in onStepChanged, so whichever of the two arrives first clears
            // CALL_LOGS and the second leaves the list unchanged.
            RestoreTask.this.removeRestoreType(RestoreType.CALL_LOGS);
            RestoreTask.this.restoreCallback.onStarted();
            RestoreTask.stopServiceIfIdle(RestoreTask.this);
        }

        @Override
        public final void onStarted(Transfer transfer) {
            RestoreTask.this.restoreCallback.onRestoreStarted();
        }
    }

    public final class MessagesRestoreListener implements TransferProgressListener {
        @Override
        public final void onStepChanged(Transfer transfer, int errorCode) {
            RestoreTask.this.removeRestoreType(RestoreType.MSG);
            RestoreTask.handleRestoreStatus(RestoreTask.this, transfer, errorCode);
            RestoreTask.stopServiceIfIdle(RestoreTask.this);
        }

        @Override
        public final void onProgress(Transfer transfer, float progress) {
            // Time updates are sent only when a RestoreTimeWindow was given; the arguments go as
            // end date, current time, start date.
            if (RestoreTask.this.progressInfo != null) {
                RestoreCallback callback = RestoreTask.this.restoreCallback;
                Date endDate = RestoreTask.this.progressInfo.getEndDate();
                Date now = new Date();
                Date startDate = RestoreTask.this.progressInfo.getStartDate();
                callback.onTimesUpdated(endDate, now, startDate);
            }
        }

        @Override
        public final void onFinished(Transfer transfer) {
            RestoreTask.this.mLog.d("RestoreTask", "restoreCompleted for Messages");
            // Removes MSG before the idle check, as the call log listener does for its own type.
            RestoreTask.this.removeRestoreType(RestoreType.MSG);
            RestoreTask.this.restoreCallback.onStarted();
            RestoreTask.stopServiceIfIdle(RestoreTask.this);
        }

        @Override
        public final void onStarted(Transfer transfer) {
            RestoreTask.this.restoreCallback.onRestoreStarted();
        }
    }
}
