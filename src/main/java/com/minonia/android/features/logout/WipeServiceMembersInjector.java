/*
 * Static setters that write each of WipeService's seven dependencies straight into its fields, one
 * method per field. All must run before onStartCommand. That method dereferences the logger and
 * thread factory on the calling thread and the other dependencies on the worker thread, so an
 * unset field there ends in a NullPointerException.
 */
package com.minonia.android.features.logout;

import app.story.alarm.StoryAlarmScheduler;

import app.alarm.StorageUpgradeIntents;

import app.logout.LogoutHelper;

import app.notification.NotificationFacade;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;

import java.util.concurrent.ThreadFactory;

public final class WipeServiceMembersInjector {
    public static void injectAlarmHelper(WipeService wipeService, StoryAlarmScheduler storyAlarmScheduler) {
        wipeService.alarmHelper = storyAlarmScheduler;
    }

    public static void injectFlashbackAlarmHolder(WipeService wipeService, StorageUpgradeIntents storageUpgradeIntents) {
        wipeService.flashbackAlarmHolder = storageUpgradeIntents;
    }

    /**
     * The same LogoutHelper also sends the exit broadcast from WipeCompletionCallback.
     */
    public static void injectCacheManager(WipeService wipeService, LogoutHelper logoutHelper) {
        wipeService.cacheManager = logoutHelper;
    }

    public static void injectLogger(WipeService wipeService, Logger logger) {
        wipeService.logger = logger;
    }

    public static void injectNabUtil(WipeService wipeService, NabUtil nabUtil) {
        wipeService.nabUtil = nabUtil;
    }

    public static void injectForegroundNotifier(WipeService wipeService, NotificationFacade notificationFacade) {
        wipeService.foregroundNotifier = notificationFacade;
    }

    public static void injectThreadFactory(WipeService wipeService, ThreadFactory threadFactory) {
        wipeService.threadFactory = threadFactory;
    }
}
