package com.bridato.syncdrive.android.model.permission;

import android.content.Context;
import android.content.Intent;

import app.producers.IntentFactory;

import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;

/**
 * Receives the delete intent of a permission notification (the user swiped it away) and tells the app, with
 * an app-local broadcast of {@link #ACTION_PERMISSION_NOTIFICATION_CANCELLED} that carries the notification's
 * extras, so the screen that asked for the permission stops waiting for it.
 */
public class PermissionNotificationCancelledReceiver extends InjectableBroadcastReceiver {
    public static final String ACTION_PERMISSION_NOTIFICATION_CANCELLED =
            "com.bridato.syncdrive.android.PERMISSION_NOTIFICATION_CANCELLED";
    private static final String TAG = "PermissionNotificationCancelledReceiver";

    Logger logger;
    IntentFactory intentFactory;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injectApp(context)) {
            return;
        }
        logger.d(TAG, "permission notification dismissed: %s", intent == null ? null : intent.getAction());
        Intent cancelled = intentFactory.createIntent(ACTION_PERMISSION_NOTIFICATION_CANCELLED, null);
        if (intent != null && intent.getExtras() != null) {
            cancelled.putExtras(intent.getExtras());
        }
        cancelled.setPackage(context.getPackageName());
        context.sendBroadcast(cancelled);
    }
}
