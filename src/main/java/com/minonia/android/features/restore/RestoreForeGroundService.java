/*
 * Foreground service for restore. Each start command builds a foreground notification whose id
 * depends on whether auto-restore is enabled, promotes the service with it and returns not-sticky.
 * Destroy removes that notification before the base cleanup runs.
 */
package com.minonia.android.features.restore;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.autorestore.AutoRestoreService;

import app.notification.NotificationFacade;

import com.minonia.android.common.service.ForegroundInfo;
import com.minonia.android.common.service.ForegroundService;
import com.minonia.android.util.Logger;

public class RestoreForeGroundService extends ForegroundService {

    /**
     * These three fields are set through RestoreForeGroundServiceMembersInjector. handleCommand
     * uses all three and onDestroy uses the logger, so both throw NullPointerException if
     * injection has not run.
     */
    NotificationFacade notificationFactory;

    Logger logger;

    AutoRestoreService featureToggles;

    private final String tag = "RestoreForeGroundService";

    @Override
    public final int handleCommand(Intent intent) {
        logger.d(tag, "onStartCommand");
        int id = featureToggles.isAutoRestoreEnabled() ? 6567425 : 6559524;
        ForegroundInfo notification = notificationFactory.buildForegroundNotification(id, null, 0, "");
        startForegroundCompatible(notification);
        return Service.START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        logger.d(tag, "onDestroy");
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means binding yields no interface; the service is meant to be started,
        // not bound.
        return null;
    }
}
