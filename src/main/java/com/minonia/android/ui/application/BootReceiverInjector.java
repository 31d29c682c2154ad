package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;

import app.notification.NotificationFacade;
import app.story.alarm.StoryAlarmScheduler;
import app.stories.notification.StoryLoadListener;

import clientsync.SyncSettingsManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.BootReceiver;
import com.bridato.syncdrive.android.model.util.BootReceiverMembersInjector;
import com.bridato.syncdrive.android.model.util.Callback2;
import com.bridato.syncdrive.android.model.util.FileUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.util.Logger;

import dagger.android.AndroidInjector;

/**
 * Injects the twelve members of a BootReceiver. The feature settings and the flashback generator are passed
 * as providers, so the receiver resolves them only when the boot work runs.
 */
final class BootReceiverInjector implements AndroidInjector {
    private final ApplicationComponent component;

    BootReceiverInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        BootReceiver receiver = (BootReceiver) instance;
        BootReceiverMembersInjector.injectSyncManager(receiver, (SyncBackupManager) component.syncBackupManagerProvider.get());
        BootReceiverMembersInjector.injectScheduleManager(receiver, (SyncSettingsManager) component.syncSettingsManagerProvider.get());
        BootReceiverMembersInjector.injectFeatureConfig(receiver, (SncConfigManager) ApplicationComponent.access$14400(component).get());
        BootReceiverMembersInjector.injectUpgradeNotifier(receiver, (NotificationFacade) component.notificationFacadeProvider.get());
        BootReceiverMembersInjector.injectNabUtility(receiver, (NabUtil) component.nabUtilProvider.get());
        BootReceiverMembersInjector.injectStoriesAlarmRegistrar(receiver, (StoryLoadListener) component.storyLoadListenerProvider.get());
        BootReceiverMembersInjector.injectFeatureSettingsProvider(receiver, ApplicationComponent.access$16400(component));
        BootReceiverMembersInjector.injectAlarmScheduler(receiver, (StoryAlarmScheduler) component.storyAlarmSchedulerProvider.get());
        BootReceiverMembersInjector.injectPremiumStorageAlarmScheduler(receiver, (FileUtils) component.accountProvider5.get());
        BootReceiverMembersInjector.injectFlashBackGenerator(receiver, component.itemDaoProvider);
        BootReceiverMembersInjector.injectStartupTasks(receiver, (Callback2) component.startupTasksProvider.get());
        BootReceiverMembersInjector.injectLogger(receiver, (Logger) component.utilProvider.get());
    }
}
