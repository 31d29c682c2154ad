/*
 * Logs the user out in three AsyncTask phases. onPreExecute marks the session as logged out, stops
 * sync and the backup timer, closes the host and broadcasts application exit. doInBackground
 * cancels contact sync and every upload path, clears the login and sync flags, then wipes app
 * data, either directly through LogoutHelper or by starting WipeService. onPostExecute cancels all
 * notifications. The @Provided constructor arguments come from LogOutTaskFactory, and the last
 * four are per-call options. Completion reaches the optional ResultReceiver through
 * notifyResultReceiver, which the LogoutCallbackAdapter passed to clearApplicationData calls from
 * stop().
 */
package app.logout;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import app.contacts.sync2.ContactSyncService;
import app.download3.CancelAllTask;
import app.feature.Placeholder;
import app.favorites.FavoritesTracker;
import app.notification.NotificationFacade;
import app.query.VaultSyncManager;
import app.toast.ToastHelper;

import apiconfig.SncConfigManager;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.BackUpServiceTask;
import com.bridato.syncdrive.android.model.util.BackupTimerManager;
import com.minonia.android.features.logout.WipeService;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import offlinemode.auth.AuthController;

import javax.inject.Provider;

/**
 * Task to log out a user.
 *
 */
@AutoFactory(allowSubclasses = true)
public final class LogOutTask extends AsyncTask<Void, Void, Void> {

    private final LogoutCallback logOutCallback;
    private final boolean clearHashTable;
    private final ResultReceiver resultReceiver;
    private final Context context;
    private final BackupTimerManager uploadGate;

    private final boolean resetApp;

    private final LogoutHelper logoutHelper;
    /**
     * These two are kept as providers, so the BackUpServiceTask and CancelAllTask are obtained
     * only when doInBackground runs, not at construction.
     */
    private final Provider<BackUpServiceTask> transferQueue;
    private final Provider<CancelAllTask> syncTaskRunner;
    private final ToastHelper progressNotifier;
    private final ServiceUnavailableHandler serviceUnavailableHandler;
    private final NotifierActions notifier;
    private final NotificationFacade cleanupHandler;
    private final AuthenticationStorage userSession;
    private Clearable uploadDispatcher;
    private final SncConfigManager appSession;
    private final AuthController dbManager;
    private final VaultSyncManager syncController;
    private final TransportClient uploadTransport;
    private final ContactSyncService contactsSyncService;
    private final FavoritesTracker sessionCleaner;
    private NabUtil nabUtil;

    /**
     * Initiates a new instance for starting the background task.
     *
     *
     * @param logOutCallback the call back
     * @param clearHashTable flag that indicates if the file hash table needs to be cleared.
     * @param resultReceiver an optional ResultReceiver to notify once the task finished.
     */
    public LogOutTask(@Provided final Logger log,
               final @Provided Context context,
               @Provided final Placeholder handler,
               @Provided final BackupTimerManager uploadGate,
               @Provided final SncConfigManager appState,
               final @Provided AuthenticationStorage userSession,
               final @Provided AuthController dbManager,
               final @Provided VaultSyncManager syncController,
               final @Provided TransportClient uploadTransport,
               final @Provided Provider<BackUpServiceTask> transferQueue,
               final @Provided Provider<CancelAllTask> syncTaskRunner,
               final @Provided ToastHelper progressNotifier,
               final @Provided ServiceUnavailableHandler serviceUnavailableHandler,
               final @Provided NotificationFacade cleanupHandler,
               final @Provided NabUtil nabUtil,
               final @Provided ContactSyncService contactsSyncService,
               final @Provided LogoutHelper logoutHelper,
               final @Provided FavoritesTracker sessionCleaner,
               final @Provided Clearable uploadDispatcher,
               final @Provided NotifierActions notifier,
               final LogoutCallback logOutCallback,
               final boolean clearHashTable,
               final ResultReceiver resultReceiver,
               final boolean resetApp

    ) {
        super(log, handler);
        this.context = context;
        this.uploadGate = uploadGate;
        this.appSession = appState;
        this.userSession = userSession;
        this.uploadTransport = uploadTransport;
        this.transferQueue = transferQueue;
        this.syncTaskRunner = syncTaskRunner;
        this.progressNotifier = progressNotifier;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.cleanupHandler = cleanupHandler;
        this.dbManager = dbManager;
        this.syncController = syncController;
        this.contactsSyncService = contactsSyncService;
        this.logoutHelper = logoutHelper;
        this.sessionCleaner = sessionCleaner;
        this.logOutCallback = logOutCallback;
        this.clearHashTable = clearHashTable;
        this.resultReceiver = resultReceiver;
        this.resetApp = resetApp;
        this.nabUtil = nabUtil;
        this.uploadDispatcher = uploadDispatcher;
        this.notifier = notifier;
    }

    @Override
    protected void onPreExecute() {
        // Marks the session as logged out and cancels sync before anything else in this phase. The
        // host is closed, and the state is set to EXITING, only after that.
        appSession.setLoggedOut2(true);
        syncController.cancelSync(true);
        notifier.onNotificationReceived();
        // The auto-sync toast is shown only when a backup timer was pending and has just been
        // cancelled.
        boolean timerSet = uploadGate.isTimerSet();
        if (timerSet) {
            uploadGate.cancelTimer();
            logOutCallback.showAutoSyncToast(progressNotifier);
        }
        logOutCallback.closeHost();
        // The EXITING state is set after the host is closed, and the exit broadcast is sent after
        // that.
        appSession.setApplicationStateValue(ApplicationState.EXITING);
        logoutHelper.sendApplicationExitBroadcast();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        mLog.d("LogOutTask", "doInBackground()");
        // The user id is read once at the start. It is reused both for saveLastLoggedInUserId and
        // for the user_id extra sent to WipeService.
        String userId = userSession.getDvUserUid();
        mLog.d("LogOutTask","doInBackground... logging out user with id %s", userId);
        mLog.d("LogOutTask","Cancelling contacts Sync...");
        contactsSyncService.cancelSync();
        contactsSyncService.free();

        mLog.d("LogOutTask","Canceling UploadQueue...");
        // Uploads are stopped in layers. The manager is stopped, its queue is emptied and
        // in-flight transfers are cancelled. Then the dispatcher is cleared, the backup task is
        // cancelled, a cancel-all task is executed, and the unpause alarm is removed.
        UploadManager uploadManager = uploadTransport.resolveUploadManager();
        uploadManager.stop();
        uploadManager.clearQueue();
        uploadManager.cancelAll();
        uploadDispatcher.clear();
        transferQueue.get().cancel();
        syncTaskRunner.get().execute(new Void[0]);
        serviceUnavailableHandler.cancelUnpauseAlarm(context);

        // The login and sync flags are cleared before refreshAuth, the preference listener
        // registration and resetSyncState run.
        userSession.setUserLoginStatus(false);
        userSession.setSyncEnabled(false);
        dbManager.refreshAuth();
        sessionCleaner.registerPrefListener();
        syncController.resetSyncState();

        // Forget that the home screen was shown
        nabUtil.getNabPreferences().edit().remove("home_screen_ever_shown").apply();

        // With an activity callback, data is wiped inside this task. Otherwise the wipe is
        // delegated to WipeService, with the hash-table flag and the user id as extras, plus the
        // result receiver when one is present.
        if (logOutCallback.isActivity()) {
            mLog.d("LogOutTask","doInBackground() logOutCallBack.isContextActivity()");
            logoutHelper.releaseThumbnails();
            logoutHelper.saveLastLoggedInUserId(userId);
            logoutHelper.clearApplicationData(clearHashTable, resetApp, new LogoutCallbackAdapter(this));
        } else {
            mLog.d("LogOutTask","starting WipeService");
            Intent intent = new Intent(context, WipeService.class);
            intent.putExtra("clear_hash_table", clearHashTable);
            intent.putExtra("user_id", userId);
            if (resultReceiver != null) {
                intent.putExtra("result_receiver", resultReceiver);
            }
            // The no_nab_reset_app extra is added only when resetApp is false, so its absence from
            // the intent means a reset was requested.
            if (!resetApp) {
                intent.putExtra("no_nab_reset_app", true);
            }
            // A failure to start the service is logged, and the data is then wiped inside this
            // task as on the activity path, with the adapter notifying the result receiver.
            try {
                context.startService(intent);
            } catch (Exception e) {
                mLog.e("LogOutTask", "Exception while starting the service:", e, new Object[0]);
                logoutHelper.releaseThumbnails();
                logoutHelper.saveLastLoggedInUserId(userId);
                logoutHelper.clearApplicationData(clearHashTable, resetApp, new LogoutCallbackAdapter(this));
            }
        }
        // These two calls run on every path: after the wipe has finished here, or once it has only
        // been requested from WipeService.
        logoutHelper.saveFreeCloudServiceKey();
        logOutCallback.stopMusicService();
        mLog.d("LogOutTask","doInBackground() done");
        return null;
    }

    /**
     * Sends result code 0 with a null bundle. A null receiver makes this a no-op.
     * LogoutCallbackAdapter.stop() calls it with its target cast to LogOutTask.
     */
    public static void notifyResultReceiver(LogOutTask aTask) {
        if (aTask.resultReceiver != null) {
            aTask.resultReceiver.send(0, null);
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Notifications are cancelled only after doInBackground has returned, so this is the
        // task's final step.
        cleanupHandler.cancelAllNotifications();
    }

}
