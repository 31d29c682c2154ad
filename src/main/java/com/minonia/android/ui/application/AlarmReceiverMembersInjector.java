package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.AlarmReceiver;
import com.bridato.syncdrive.android.model.util.AlarmReceiverDependencies;
import app.feature.Placeholder;

/**
 * Injects an AlarmReceiver only through AlarmReceiverDependencies static methods; no field is
 * written directly here.
 */
final class AlarmReceiverMembersInjector implements dagger.android.AndroidInjector<AlarmReceiver> {
  private final ApplicationComponentImpl componentImpl;

  AlarmReceiverMembersInjector(ApplicationComponentImpl componentImpl) {
    this.componentImpl = componentImpl;
  }

  /**
   * An exception from any provider stops injection partway, leaving earlier dependencies set and
   * later ones unset.
   */
  @Override
  public void inject(AlarmReceiver instance) {
    AlarmReceiverDependencies.injectLogger(
        instance, componentImpl.utilProvider.get());
    AlarmReceiverDependencies.injectSyncScheduler(
        instance, ((injection.DaggerProvider<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager>) componentImpl.getSyncBackupManagerProvider()).get());
    AlarmReceiverDependencies.injectLocalRepository(
        instance, componentImpl.configProvider2.get());
    AlarmReceiverDependencies.injectPreferenceStore(
        instance, componentImpl.authStorageProvider.get());
    AlarmReceiverDependencies.injectClock(
        instance, componentImpl.cardDataProvider2.get());
    AlarmReceiverDependencies.injectNabUtil(
        instance, componentImpl.nabUtilProvider.get());
    AlarmReceiverDependencies.injectNabSyncServiceHandlerFactory(
        instance, componentImpl.nabSyncHandlerFactoryProvider.get());
    AlarmReceiverDependencies.injectDeviceInfo(
        instance, componentImpl.cloudDataProvider.get());
    // requested from the provider but not injected
    Placeholder placeholder = componentImpl.placeholderProvider.get();
    // The DaggerProvider casts check only the raw type; a wrong element type fails with a
    // ClassCastException when the value is passed.
    AlarmReceiverDependencies.injectAccountManager(
        instance, ((injection.DaggerProvider<clientsync.SyncSettingsManager>) componentImpl.getSyncSettingsManagerProvider()).get());
    AlarmReceiverDependencies.injectAlarmScheduler(
        instance, ((injection.DaggerProvider<apiconfig.SncConfigManager>) componentImpl.getApiConfigManagerProvider()).get());
    // This step, injectLazyPaProvider and injectCallbackHandler pass providers rather than values,
    // so those three are not resolved at injection time.
    AlarmReceiverDependencies.injectBackupTokenManager(
        instance, componentImpl.getFeatureManagerProvider());
    AlarmReceiverDependencies.injectWakeLockHelper(
        instance, componentImpl.backupTimerManagerProvider.get());
    AlarmReceiverDependencies.injectStoryAlarmScheduler(
        instance, componentImpl.storyAlarmSchedulerProvider.get());
    AlarmReceiverDependencies.injectAlbumModelManager(
        instance, componentImpl.accountProvider5.get());
    AlarmReceiverDependencies.injectNetworkMonitor(
        instance, componentImpl.networkManagerProvider.get());
    AlarmReceiverDependencies.injectRetryHandler(
        instance, componentImpl.retryHandlerProvider.get());
    AlarmReceiverDependencies.injectTransferQueue(
        instance, componentImpl.messageCenterCountHandlerProvider.get());
    AlarmReceiverDependencies.injectLazyPaProvider(
        instance, componentImpl.getLazyPaProvider());
    AlarmReceiverDependencies.injectCallbackHandler(
        instance, componentImpl.getPermissionManagerProvider());
    AlarmReceiverDependencies.injectBackUpSkipAnalyticsProvider(
        instance, componentImpl.backUpSkipAnalyticsProvider.get());
    AlarmReceiverDependencies.injectSncConfigRequest(
        instance, componentImpl.sncConfigRequestProvider.get());
    // This uses configProvider, a different provider from configProvider2, which feeds
    // injectLocalRepository above.
    AlarmReceiverDependencies.injectBackupPlugin(
        instance, componentImpl.configProvider.get());
  }
}
