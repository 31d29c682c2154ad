/*
 * Static setters that write dependencies straight into fields of a BootReceiver, one field per
 * method. Each call overwrites its field with the given value, null included. The calls do not
 * depend on one another, so their order does not matter. The fields are assigned directly, so
 * BootReceiver must keep them non-private within this package.
 */
package com.bridato.syncdrive.android.model.util;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.util.Logger;
import app.service2.ItemDao;
import app.notification.NotificationFacade;
import app.story.alarm.StoryAlarmScheduler;
import app.stories.notification.StoryLoadListener;

public final class BootReceiverMembersInjector {
    public static void injectAlarmScheduler(final BootReceiver receiver,
                                            final StoryAlarmScheduler alarmScheduler) {
        receiver.alarmScheduler = alarmScheduler;
    }

    public static void injectFeatureConfig(final BootReceiver receiver,
                                           final SncConfigManager featureConfig) {
        receiver.featureConfig = featureConfig;
    }

    public static void injectStartupTasks(final BootReceiver receiver,
                                          final Callback2 startupTasks) {
        receiver.startupTasks = startupTasks;
    }

    /**
     * Stores the provider itself rather than a FeatureChecker, so the receiver gets a checker only
     * when it calls get() on it.
     */
    public static void injectFeatureSettingsProvider(final BootReceiver receiver,
                                                     final javax.inject.Provider<FeatureChecker> featureSettingsProvider) {
        receiver.featureSettingsProvider = featureSettingsProvider;
    }

    public static void injectLogger(final BootReceiver receiver, final Logger logger) {
        receiver.logger = logger;
    }

    public static void injectScheduleManager(final BootReceiver receiver,
                                             final SyncSettingsManager scheduleManager) {
        receiver.scheduleManager = scheduleManager;
    }

    public static void injectSyncManager(final BootReceiver receiver,
                                         final SyncBackupManager syncManager) {
        receiver.syncManager = syncManager;
    }

    public static void injectNabUtility(final BootReceiver receiver,
                                        final NabUtil nabUtility) {
        receiver.nabUtility = nabUtility;
    }

    public static void injectUpgradeNotifier(final BootReceiver receiver,
                                             final NotificationFacade upgradeNotifier) {
        receiver.upgradeNotifier = upgradeNotifier;
    }

    /**
     * The receiver's premiumStorageAlarmScheduler field takes a FileUtils, the class in this
     * package that checks storage usage against the warning bands and raises the storage
     * notifications.
     */
    public static void injectPremiumStorageAlarmScheduler(final BootReceiver receiver,
                                                          final FileUtils premiumStorageAlarmScheduler) {
        receiver.premiumStorageAlarmScheduler = premiumStorageAlarmScheduler;
    }

    /**
     * flashBackGenerator is likewise a provider of ItemDao rather than an instance, resolved by
     * the receiver through its own get() calls.
     */
    public static void injectFlashBackGenerator(final BootReceiver receiver,
                                                final javax.inject.Provider<ItemDao> flashBackGenerator) {
        receiver.flashBackGenerator = flashBackGenerator;
    }

    public static void injectStoriesAlarmRegistrar(final BootReceiver receiver,
                                                   final StoryLoadListener storiesAlarmRegistrar) {
        receiver.storiesAlarmRegistrar = storiesAlarmRegistrar;
    }
}
