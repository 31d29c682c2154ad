/*
 * Clears application data through LogoutHelper on request. onStartCommand reads its options from
 * the intent and goes foreground when asked on Android 8.0 and later. It then hands all work to a
 * thread from the injected ThreadFactory and returns at once. That thread calls
 * clearApplicationData with a WipeCompletionCallback, which is what reports to the caller and
 * stops the service. The thread then releases thumbnails, records the user id, clears flashback
 * alarm state and cancels notifications. WipeServiceMembersInjector sets every field from outside,
 * and all must be set before the first start command.
 */
package com.minonia.android.features.logout;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import app.story.alarm.StoryAlarmScheduler;

import app.alarm.StorageUpgradeIntents;

import app.logout.LogoutHelper;

import app.notification.NotificationFacade;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.common.service.ForegroundInfo;
import com.minonia.android.util.Logger;

import java.util.concurrent.ThreadFactory;

public class WipeService extends InjectedService {

    protected NabUtil nabUtil;
    Logger logger;
    protected LogoutHelper cacheManager;
    StorageUpgradeIntents flashbackAlarmHolder;
    StoryAlarmScheduler alarmHelper;
    NotificationFacade foregroundNotifier;
    protected ThreadFactory threadFactory;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent falls back to defaults: both flags false, no result receiver, no
        // foreground start, and a new empty Bundle as the extras passed back.
        final boolean clearHashTable = intent != null && intent.getBooleanExtra("clear_hash_table",
                                                                                false);
        final ResultReceiver resultReceiver =
                intent == null ? null : (ResultReceiver) intent.getParcelableExtra("result_receiver");
        final boolean noNabResetApp = intent != null && intent.getBooleanExtra("no_nab_reset_app",
                                                                               false);
        final String userId = intent != null ? intent.getStringExtra("user_id") : "";
        final Bundle extras = intent != null ? intent.getExtras() : new Bundle();

        final boolean foreground = intent != null && intent.getBooleanExtra("foreground", false);
        // startForeground is only attempted when the caller set the foreground extra and the
        // device runs API 26 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && foreground) {
            ForegroundInfo foregroundInfo =
                    foregroundNotifier.buildForegroundNotification(6566912);
            startForeground(foregroundInfo.getNotificationId(), foregroundInfo.getNotification());
            logger.d("WipeService", "startForeground() started");
        } else {
            logger.d("WipeService", "startForeground() is not required");
        }

        // The work runs on a new thread so that onStartCommand, which Android calls on the main
        // thread, does not block. The anonymous Runnable can only capture the final locals above.
        threadFactory.newThread(
                new Runnable() {
                    @Override
                    public final void run() {
                        logger.d("WipeService", "WipeService: clearApplicationData beg");

                        // The two branches differ only in the second argument: a true
                        // no_nab_reset_app extra passes false, otherwise true is passed.
                        if(noNabResetApp) {
                            cacheManager.clearApplicationData(clearHashTable, false,
                                                              new WipeCompletionCallback(WipeService.this, resultReceiver,
                                                                      extras));
                        }
                        else {
                            cacheManager.clearApplicationData(clearHashTable, true,
                                    new WipeCompletionCallback(WipeService.this, resultReceiver,
                                            extras));
                        }
                        logger.d("WipeService", "WipeService: clearApplicationData end");
                        logger.d("WipeService", "WipeService: shutdownCacheManager beg");
                        cacheManager.releaseThumbnails();
                        logger.d("WipeService", "WipeService: shutdownCacheManager end");
                        // Runs even without a user_id extra; getStringExtra then yields null.
                        cacheManager.saveLastLoggedInUserId(userId);


                        // Removes two flashback keys from the NAB preferences. apply() writes to
                        // disk in the background, but reads in this process see the removal at
                        // once.
                        SharedPreferences.Editor editorFlashBackAlaram = nabUtil.getNabPreferences().edit();
                        editorFlashBackAlaram.remove("save_flash_back_alarm_time");
                        editorFlashBackAlaram.remove("IS_FLASHBACK_ALARM_REGISTER");
                        editorFlashBackAlaram.apply();
                        PendingIntent pendingIntentFlashBack =
                                flashbackAlarmHolder.getPrimaryPendingIntent();
                        // The alarm is cancelled both in the scheduler and on the PendingIntent
                        // itself, and only when a primary PendingIntent exists.
                        if (pendingIntentFlashBack != null) {
                            alarmHelper
                                    .cancelAlarm(pendingIntentFlashBack);
                            pendingIntentFlashBack.cancel();
                        }
                        SharedPreferences.Editor editorFlashBackAbstractLauncher = nabUtil.getNabPreferences().edit();
                        editorFlashBackAbstractLauncher.remove(
                                "FLASHBACK_TRIGGRED_ABSTRACTLAUNCHER");
                        editorFlashBackAbstractLauncher.remove(
                                "FLASHBACK_TRIGGRED_ON_UPGRADE");
                        editorFlashBackAbstractLauncher.apply();

                        foregroundNotifier.cancelAllNotifications();
                    }
        }).start();

        // START_NOT_STICKY means that if the process is killed mid-wipe, Android does not recreate
        // the service without a new start request.
        return START_NOT_STICKY;
    }

    /**
     * Binding is not supported; clients can only start this service.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
