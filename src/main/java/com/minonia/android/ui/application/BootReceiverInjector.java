/*
 * Fills a BootReceiver's members from the component through the static BootReceiverMembersInjector
 * setters, one binding per setter, in a fixed order.
 */
package com.minonia.android.ui.application;




import com.bridato.syncdrive.android.model.util.BootReceiver;
import com.bridato.syncdrive.android.model.util.BootReceiverMembersInjector;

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
        // A target of another type throws ClassCastException here, before any member is set. A
        // null target passes the cast and is handed to every setter.
        BootReceiver receiver = (BootReceiver) instance;
        BootReceiverMembersInjector.injectSyncManager(receiver, component.syncBackupManagerProvider.get());
        BootReceiverMembersInjector.injectScheduleManager(receiver, component.syncSettingsManagerProvider.get());
        // The accessor's result is resolved at once with get(). The feature settings provider
        // further down goes in unresolved.
        BootReceiverMembersInjector.injectFeatureConfig(receiver, ApplicationComponent.access$14400(component).get());
        BootReceiverMembersInjector.injectUpgradeNotifier(receiver, component.notificationFacadeProvider.get());
        BootReceiverMembersInjector.injectNabUtility(receiver, component.nabUtilProvider.get());
        BootReceiverMembersInjector.injectStoriesAlarmRegistrar(receiver, component.storyLoadListenerProvider.get());
        BootReceiverMembersInjector.injectFeatureSettingsProvider(receiver, ApplicationComponent.access$16400(component));
        BootReceiverMembersInjector.injectAlarmScheduler(receiver, component.storyAlarmSchedulerProvider.get());
        BootReceiverMembersInjector.injectPremiumStorageAlarmScheduler(receiver, component.accountProvider5.get());
        // itemDaoProvider is passed without get(), so no item DAO is resolved while the receiver
        // is being injected.
        BootReceiverMembersInjector.injectFlashBackGenerator(receiver, component.itemDaoProvider);
        BootReceiverMembersInjector.injectStartupTasks(receiver, component.startupTasksProvider.get());
        // The remaining setters each receive an instance resolved during this call.
        BootReceiverMembersInjector.injectLogger(receiver, component.utilProvider.get());
    }
}
