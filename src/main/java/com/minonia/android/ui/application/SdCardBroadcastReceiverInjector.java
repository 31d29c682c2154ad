package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiverMembersInjector;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.storage.StorageHandler;
import dagger.android.AndroidInjector;
import app.download3.DownloadQueue;
import app.producers.IntentFactory;
import app.notification.NotificationFacade;
import preferences.PreferenceStore;
import sdcard.SdCardNotifier;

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
        // The cast comes first, so any other object fails with ClassCastException before a single
        // member is set, and no receiver is left half-filled by a wrong argument.
        SdCardBroadcastReceiver sdCardBroadcastReceiver = (SdCardBroadcastReceiver) object;
        SdCardBroadcastReceiverMembersInjector.injectLogger(sdCardBroadcastReceiver, (Logger) this.component.utilProvider.get());
        // Some providers are reached through static accessors on ApplicationComponent and others through
        // its fields. Either way, each one is asked for a value again on every inject call.
        SdCardBroadcastReceiverMembersInjector.injectSyncStatus(sdCardBroadcastReceiver, (SyncBackupManager) ApplicationComponent.getSyncBackupManagerProvider(this.component).get());
        SdCardBroadcastReceiverMembersInjector.injectDataStorage(sdCardBroadcastReceiver, (DataStorage) ApplicationComponent.getDataStorageProvider(this.component).get());
        SdCardBroadcastReceiverMembersInjector.injectStorageHandler(sdCardBroadcastReceiver, (StorageHandler) this.component.storageHandlerProvider.get());
        SdCardBroadcastReceiverMembersInjector.injectTransferPreferences(sdCardBroadcastReceiver, (PreferenceStore) this.component.preferenceStoreProvider.get());
        SdCardBroadcastReceiverMembersInjector.injectConfiguration(sdCardBroadcastReceiver, (apiconfig.ApiConfigManager) ApplicationComponent.getSncConfigManagerProvider(this.component).get());
        SdCardBroadcastReceiverMembersInjector.injectExternalStorageMonitor(sdCardBroadcastReceiver, (monitor.ExternalStorageMonitor) this.component.externalStorageMonitorProvider.get());
        SdCardBroadcastReceiverMembersInjector.injectMediaScanner(sdCardBroadcastReceiver, (DownloadQueue) ApplicationComponent.getDownloadQueueProvider(this.component).get());
        SdCardBroadcastReceiverMembersInjector.injectUploadTransport(sdCardBroadcastReceiver, (TransportClient) ApplicationComponent.getTransportClientProvider(this.component).get());
        SdCardBroadcastReceiverMembersInjector.injectNotificationHelper(sdCardBroadcastReceiver, (NotificationFacade) this.component.notificationFacadeProvider.get());
        SdCardBroadcastReceiverMembersInjector.injectEventReporter(sdCardBroadcastReceiver, (IntentFactory) this.component.analyticsHelperProvider.get());
        SdCardBroadcastReceiverMembersInjector.injectSdCardNotifier(sdCardBroadcastReceiver, (SdCardNotifier) this.component.mediaProvider.get());
    }
}
