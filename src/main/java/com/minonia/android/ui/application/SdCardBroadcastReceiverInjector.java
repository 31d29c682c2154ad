/*
 * Sets the logger, sync, storage, configuration, transport, notification and reporting members of
 * an SdCardBroadcastReceiver, one static SdCardBroadcastReceiverMembersInjector call per member.
 * Each call is fed a value pulled from an ApplicationComponent provider at inject time, so the
 * receiver holds whatever those providers return at that moment.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiverMembersInjector;
import dagger.android.AndroidInjector;

/**
 * Fills the members of an SdCardBroadcastReceiver from the shared ApplicationComponent. It keeps no
 * per-receiver state, so one instance can serve every receiver passed in.
 */
final class SdCardBroadcastReceiverInjector implements AndroidInjector {
    private final ApplicationComponent component;

    SdCardBroadcastReceiverInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object) {
        // Any other object type fails this cast with ClassCastException before a single member is
        // set.
        SdCardBroadcastReceiver sdCardBroadcastReceiver = (SdCardBroadcastReceiver) object;
        SdCardBroadcastReceiverMembersInjector.injectLogger(sdCardBroadcastReceiver, this.component.utilProvider.get());
        // Some providers are reached through static accessors on ApplicationComponent and others through
        // its fields. Either way, each one is asked for a value again on every inject call.
        SdCardBroadcastReceiverMembersInjector.injectSyncStatus(sdCardBroadcastReceiver, ApplicationComponent.getSyncBackupManagerProvider(this.component).get());
        SdCardBroadcastReceiverMembersInjector.injectDataStorage(sdCardBroadcastReceiver, ApplicationComponent.getDataStorageProvider(this.component).get());
        SdCardBroadcastReceiverMembersInjector.injectStorageHandler(sdCardBroadcastReceiver, this.component.storageHandlerProvider.get());
        SdCardBroadcastReceiverMembersInjector.injectTransferPreferences(sdCardBroadcastReceiver, this.component.preferenceStoreProvider.get());
        // The SncConfigManager value is cast to ApiConfigManager before being passed; a value of
        // another type throws ClassCastException here, leaving the members set above already in
        // place.
        SdCardBroadcastReceiverMembersInjector.injectConfiguration(sdCardBroadcastReceiver, (apiconfig.ApiConfigManager) ApplicationComponent.getSncConfigManagerProvider(this.component).get());
        SdCardBroadcastReceiverMembersInjector.injectExternalStorageMonitor(sdCardBroadcastReceiver, this.component.externalStorageMonitorProvider.get());
        // Setter and provider names differ on this line and the next (media scanner from the
        // download queue provider, upload transport from the transport client provider); the
        // pairing as written is what reaches the receiver.
        SdCardBroadcastReceiverMembersInjector.injectMediaScanner(sdCardBroadcastReceiver, ApplicationComponent.getDownloadQueueProvider(this.component).get());
        SdCardBroadcastReceiverMembersInjector.injectUploadTransport(sdCardBroadcastReceiver, ApplicationComponent.getTransportClientProvider(this.component).get());
        SdCardBroadcastReceiverMembersInjector.injectNotificationHelper(sdCardBroadcastReceiver, this.component.notificationFacadeProvider.get());
        SdCardBroadcastReceiverMembersInjector.injectEventReporter(sdCardBroadcastReceiver, this.component.analyticsHelperProvider.get());
        // The SdCardNotifier is filled from mediaProvider, the last of twelve members set on each
        // call.
        SdCardBroadcastReceiverMembersInjector.injectSdCardNotifier(sdCardBroadcastReceiver, this.component.mediaProvider.get());
    }
}
