/*
 * Foreground service that shows the cast notification and ends casting, driven by the action of
 * each start intent. CAST_SHOW_NOTIFICATION puts the service in the foreground with a notification
 * naming the device; CAST_CANCEL_NOTIFICATION does the same, then stops casting, cancels the
 * notification and stops the service. Removing the app's task also stops casting.
 */
package com.bridato.syncdrive.android.ui.cast;

import com.minonia.android.common.service.ForegroundInfo;
import android.content.Intent;
import android.os.IBinder;

import com.minonia.android.common.service.ForegroundService;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;
import com.pelvatix.smartview.model.Device;

import app.notification.NotificationFacade;

public class CastNotificationService extends ForegroundService {
    
    Logger logger;

    NotificationFacade notifier;
    CastSessionController castController;

    @Override
    public final int handleCommand(final Intent intent) {

        if (intent != null) {
            String action = intent.getAction();
            Device device = intent.getParcelableExtra("cast_device_parcelable");
            // A null intent or null action is skipped; any action other than the two handled
            // throws.
            if(null != action) {
                switch (action) {
                    case "CAST_SHOW_NOTIFICATION":
                        showNotification(device);
                        break;
                    case "CAST_CANCEL_NOTIFICATION":
                        showNotification(device);
                        stopCasting();
                        break;
                    default:
                        throw new UnsupportedOperationException("Not yet implemented");

                }
            }

        }
        // Asks the system to restart the service with the last intent if its process is killed
        // before the service stops itself.
        return START_REDELIVER_INTENT;
    }

    final void showNotification(Device device) {
        // With no device the notification text stays empty.
        String message = "";
        if(device != null){
            message = getString(R.string.cast_connected, device.getName());
        }
        // Same notification id is used when cancelling in stopCasting()
        ForegroundInfo notification =
                notifier.buildForegroundNotification(6566400, message);
        startForegroundCompatible(notification);
    }

    final void stopCasting() {
        logger.d("CastNotificationService", "stopCastingService ");
        castController.stopCasting();
        notifier.cancelNotification(6566400);
        stopForeground(true);
        stopSelf();
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        stopCasting();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
