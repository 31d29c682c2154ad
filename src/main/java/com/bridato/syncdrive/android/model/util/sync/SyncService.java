/*
 * Starts a backup for each start command it receives, and has no binding, since onBind returns
 * null. handleCommand first checks a feature flag and, if it is on, promotes the service to the
 * foreground with a notification from the notification facade. It then hands the intent to the
 * backup controller. On destroy, the service passes its own class name to the upload manager.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import apiconfig.FeatureChecker;
import app.notification.NotificationFacade;
import com.minonia.android.common.service.ForegroundService;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import javax.inject.Provider;

public class SyncService extends ForegroundService {

    private static final String TAG = "util.SyncService";
    SyncBackUpController intentHandler;
    NotificationFacade notificationHandler;
    Provider<FeatureChecker> settingsProvider;
    TransportClient uploadTransport;
    Logger logger;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int handleCommand(Intent intent) {
        logger.d(TAG, "onStartCommandCompatible");
        // The feature checker is fetched from the provider on every command, so a changed setting
        // applies to the next start without recreating the service.
        if (settingsProvider.get().isStartSyncServiceInForegroundEnabled()) {
            com.minonia.android.common.service.ForegroundInfo notification = notificationHandler.buildForegroundNotification(6558721);
            startForegroundCompatible(notification);
        }
        intentHandler.startBackUp(intent);
        // START_NOT_STICKY means the system does not recreate this service after killing it,
        // unless a new start command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        logger.d(TAG, "onDestroy");
        // Ends the upload wrapper service use registered under this class's name (enqueueQuery in
        // SyncRunnable).
        uploadTransport.resolveUploadManager().setDestinationPath(SyncService.class.getName());
    }
}
