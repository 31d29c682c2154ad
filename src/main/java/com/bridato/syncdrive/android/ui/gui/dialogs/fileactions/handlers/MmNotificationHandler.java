/*
 * Reports a restore's progress and outcome either to Private Folder callbacks or to a
 * foreground-service notification plus the UI host. The handler and its nested service share the
 * static serviceRunning flag. The first in-range progress update starts the service with the
 * percentage and description as extras; onStartCommand builds the notification, goes foreground
 * and sets the flag, and later updates refresh that notification directly. onRestoreFinished stops
 * the service, cancels the progress notification, shows a result notification and sends the final
 * message to the UI host.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.ui.gui.activities.NotificationHost;
import com.minonia.android.base.components.BaseService;
import com.minonia.android.notification.NotificationHelper;
import com.minonia.android.privatefolder.PrivateFolderCallbacks;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.restore.RestoreTask;
import com.minonia.pcloud.android.syncdrive.R;

@AutoFactory(allowSubclasses = true)
public class MmNotificationHandler {
    /**
     * Static, so it is shared by every handler instance and the service. It is set in
     * onStartCommand and cleared in onDestroy and stopHandlerService, and it decides whether
     * updateProgress2 starts the service or updates its notification.
     */
    private static boolean serviceRunning = false;
    private static final String TAG = "MmNotificationHandler";

    private final NotificationHost uiCallback;
    private final Logger logger;
    private final Context context;
    private final NotificationHelper notificationHelper;
    private final PrivateFolderCallbacks restoreStatus;
    /**
     * Holds the last value passed to updateProgress2, even when that value is out of range;
     * reportProgress sends it again with a new description.
     */
    private int progress;

    public static class MmNotificationHandlerService extends BaseService {
        static final String TAG = MmNotificationHandlerService.class.getSimpleName();

        Logger logger;
        PrivateFolderCallbacks restoreStatus;

        NotificationHelper notificationHelper;

        @Override
        public IBinder onBind(Intent arg0) {
            return null;
        }

        @Override
        public void onDestroy() {
            serviceRunning = false;
            logger.d(TAG, "onDestroy()");
            super.onDestroy();
            stopForeground(true);
        }

        @Override
        public int onStartCommand(final Intent intent, final int flags, final int startId) {
            logger.d(TAG, "onStartCommand");

            Notification notification;
            int notificationId;
            // A Private Folder restore gets its own notification id and a notification built
            // without progress values.
            if (restoreStatus.isPrivateFolderRestore()) {
                notificationId = 6567425;
                notification = notificationHelper.buildNotification(notificationId);
            } else {
                notificationId = 6559569;
                // A null intent falls back to 0 percent and an empty description.
                int percentage = (intent != null) ? intent.getIntExtra("extra_notification_percentage", 0) : 0;
                String description = (intent != null) ? intent.getStringExtra("extra_notification_description") : "";
                notification = notificationHelper.buildNotification(notificationId, null, percentage, description);
            }

            // The notification is given to startForeground under the id it was built with.
            startForeground(notificationId, notification);
            serviceRunning = true;

            // After the process is killed, the system does not recreate the service unless new
            // start intents are pending.
            return START_NOT_STICKY;
        }
    }

    public MmNotificationHandler(@Provided NotificationHost uiCallback, @Provided Logger logger,
                                 @Provided Context context, @Provided NotificationHelper notificationHelper,
                                 @Provided PrivateFolderCallbacks restoreStatus) {
        this.logger = logger;
        this.restoreStatus = restoreStatus;
        this.logger.d(TAG, "MmNotificationHandler()");
        this.context = context;
        this.uiCallback = uiCallback;
        this.notificationHelper = notificationHelper;
    }

    /**
     * The service is stopped and the progress notification cancelled before the result is shown.
     * The result ids 6559570 and 6559571 differ from the progress id 6559569, so the cancel does
     * not remove them.
     */
    public void onRestoreFinished(final boolean restoreComplete) {
        stopHandlerService();

        logger.d(TAG, "onFinished()");

        final String message = restoreComplete ? context.getString(R.string.notification_restore_complete)
                : context.getString(R.string.notification_restore_failed);

        final int notificationId = restoreComplete ? 6559570 : 6559571;
        notificationHelper.showNotification(notificationId);

        uiCallback.updateProgress(100, message);
        uiCallback.showResult(message, "");
    }

    public void stopHandlerService() {
        context.stopService(new Intent(context, MmNotificationHandlerService.class));
        notificationHelper.cancelNotification(6559569);
        // The flag is cleared here as well as in onDestroy. An update that arrives afterwards
        // therefore starts the service again instead of updating the cancelled notification.
        serviceRunning = false;
    }

    /**
     * Reports progress to either the Private Folder module or the system notification center.
     *
     * @param description the progress description
     */
    public void reportProgress(final RestoreTask.RestoreType restoreType, final String description) {
        // Reuses the stored progress. Status code 3 goes to Private Folder here, while
        // updateProgress2 sends 2.
        if (restoreStatus.isPrivateFolderRestore()) {
            restoreStatus.onRestoreStatus(restoreType, 3, progress);
        } else {
            updateProgress2(restoreType, progress, description);
        }
    }

    /**
     * Updates the restore progress notification and passes the progress on to the Private Folder
     * module or the UI. A progress of 100 is shown as 99.
     * 
     * @param progress
     *            restore progress in percent
     * @param description
     *            text shown with the progress
     */
    public void updateProgress2(final RestoreTask.RestoreType restoreType, final int progress,
                                final String description) {
        this.progress = progress;
        // 100 is shown as 99 (42 stays 42), so only onRestoreFinished reports 100 to the UI.
        final int theProgress = progress == 100 ? 99 : progress;
        // Out-of-range values such as -1 or 101 are stored in the field but produce no
        // notification, service start or callback.
        if (progress >= 0 && 100 >= progress) {
            logger.d(TAG, "updateProgress(percentage=%d, description=%s", progress, description);
            // While the service runs, only the notification is refreshed. Otherwise the values
            // travel as extras to onStartCommand. For a Private Folder restore, the service is
            // still started, using the private folder notification.
            if (serviceRunning) {
                if (!restoreStatus.isPrivateFolderRestore()) {
                    notificationHelper.showNotification(6559569, null, theProgress,
                            description);
                }
            } else {
                final Intent intent = new Intent(context, MmNotificationHandlerService.class);
                intent.putExtra("extra_notification_percentage", theProgress);
                intent.putExtra("extra_notification_description", description);

                context.startService(intent);
            }

            if (restoreStatus.isPrivateFolderRestore()) {
                restoreStatus.onRestoreStatus(restoreType, 2, theProgress);
            } else {
                uiCallback.updateProgress(theProgress, description);
            }
        }
    }
}
