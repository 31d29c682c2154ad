/*
 * Fills the dependencies of an AlarmReceiver. inject takes each value from the shared application
 * component and hands it to the static setter of the same-named injector in the receiver's own
 * package, in a fixed order. The component is captured once in the constructor and read on every
 * inject call. Whether a receiver gets a shared object or a new one therefore depends on the scope
 * of each provider in the component, not on this class.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.AlarmReceiver;
import app.feature.Placeholder;

/**
 * Injects an AlarmReceiver only through the static setters of its package's AlarmReceiverMembersInjector; no field is
 * written directly here.
 */
final class AlarmReceiverMembersInjector implements dagger.android.AndroidInjector<AlarmReceiver> {
  /**
   * This is the only state. Every provider lives in the component, so one injector can serve any
   * number of receivers.
   */
  private final ApplicationComponentImpl componentImpl;

  AlarmReceiverMembersInjector(ApplicationComponentImpl componentImpl) {
    this.componentImpl = componentImpl;
  }

  @Override
  public void inject(AlarmReceiver instance) {
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectLogger(
        instance, componentImpl.utilProvider.get());
    // The static accessor takes the component as an argument, and its result is cast to a Provider
    // type. Generic casts are unchecked at run time, so a wrong element type would only fail where
    // the value is later used.
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectSyncScheduler(
        instance, ((javax.inject.Provider<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager>) ApplicationComponentImpl.getSyncBackupManagerProvider(componentImpl)).get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectLocalRepository(
        instance, componentImpl.configProvider2.get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectPreferenceStore(
        instance, componentImpl.authStorageProvider.get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectClock(
        instance, componentImpl.cardDataProvider2.get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectNabUtil(
        instance, componentImpl.nabUtilProvider.get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectNabSyncServiceHandlerFactory(
        instance, componentImpl.nabSyncHandlerFactoryProvider.get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectDeviceInfo(
        instance, componentImpl.cloudDataProvider.get());
    // requested from the provider but not injected
    Placeholder placeholder = componentImpl.placeholderProvider.get();
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectAccountManager(
        instance, ((javax.inject.Provider<clientsync.SyncSettingsManager>) ApplicationComponentImpl.getSyncSettingsManagerProvider(componentImpl)).get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectSessionManager(
        instance, ((javax.inject.Provider<apiconfig.SncConfigManager>) ApplicationComponentImpl.getApiConfigManagerProvider(componentImpl)).get());
    // The provider itself is passed, with no get(). The receiver decides when, or whether, the
    // feature manager is resolved.
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectLazySessionProvider(
        instance, ApplicationComponentImpl.getFeatureManagerProvider(componentImpl));
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectWakeLockHelper(
        instance, componentImpl.backupTimerManagerProvider.get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectBackgroundTaskHelper(
        instance, componentImpl.storyAlarmSchedulerProvider.get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectAlarmScheduler(
        instance, componentImpl.accountProvider5.get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectNetworkMonitor(
        instance, componentImpl.networkManagerProvider.get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectEventTracker(
        instance, componentImpl.retryHandlerProvider.get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectTransferQueue(
        instance, componentImpl.messageCenterCountHandlerProvider.get());
    // Unlike the static accessors above, getLazyPaProvider() is an instance method on the
    // component, and its provider is resolved right away.
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectCallbackHandler(
        instance, componentImpl.getLazyPaProvider().get());
    // This is also passed unresolved. Only the receiver's later get() creates or fetches the
    // permission manager.
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectLazyPaProvider(
        instance, ApplicationComponentImpl.getPermissionManagerProvider(componentImpl));
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectBackUpSkipAnalyticsProvider(
        instance, componentImpl.backUpSkipAnalyticsProvider.get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectSncConfigRequest(
        instance, componentImpl.sncConfigRequestProvider.get());
    com.bridato.syncdrive.android.model.util.AlarmReceiverMembersInjector.injectMelviLinManager(
        instance, componentImpl.configProvider.get());
  }
}
