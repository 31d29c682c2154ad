/*
 * Creates fully wired SdCardBroadcastReceiver instances for dependency injection. The constructor
 * stores one provider per receiver field, and each get call builds a new receiver and fills all
 * twelve fields by calling every provider once. No value is checked for null, so whatever a
 * provider returns lands on the receiver as is.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import apiconfig.ApiConfigManager;
import app.download3.DownloadQueue;
import app.notification.NotificationFacade;
import preferences.PreferenceStore;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import monitor.ExternalStorageMonitor;

import dagger.internal.Factory;

import sdcard.SdCardNotifier;

import javax.inject.Provider;

import app.producers.IntentFactory;

public final class SdCardBroadcastReceiverFactory implements Factory {

    /**
     * One provider per receiver field, matching by name; a new receiver field needs a provider
     * here, a constructor parameter and an assignment in get, or it stays null on built instances.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<SyncBackupManager> syncStatusProvider;
    private final Provider<DataStorage> dataStorageProvider;
    private final Provider<StorageHandler> storageHandlerProvider;
    private final Provider<PreferenceStore> transferPreferencesProvider;
    private final Provider<ApiConfigManager> configurationProvider;
    private final Provider<ExternalStorageMonitor> externalStorageMonitorProvider;
    private final Provider<DownloadQueue> mediaScannerProvider;
    private final Provider<TransportClient> uploadTransportProvider;
    private final Provider<NotificationFacade> notificationHelperProvider;
    private final Provider<IntentFactory> eventReporterProvider;
    private final Provider<SdCardNotifier> sdCardNotifierProvider;

    /**
     * Each parameter has a distinct provider type, so passing arguments in the wrong position
     * fails to compile instead of wiring the wrong collaborator.
     */
    public SdCardBroadcastReceiverFactory(Provider<Logger> loggerProvider, Provider<SyncBackupManager> syncStatusProvider, Provider<DataStorage> dataStorageProvider, Provider<StorageHandler> storageHandlerProvider, Provider<PreferenceStore> transferPreferencesProvider, Provider<ApiConfigManager> configurationProvider, Provider<ExternalStorageMonitor> externalStorageMonitorProvider, Provider<DownloadQueue> mediaScannerProvider, Provider<TransportClient> uploadTransportProvider, Provider<NotificationFacade> notificationHelperProvider, Provider<IntentFactory> eventReporterProvider, Provider<SdCardNotifier> sdCardNotifierProvider) {
        this.loggerProvider = loggerProvider;
        this.syncStatusProvider = syncStatusProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.storageHandlerProvider = storageHandlerProvider;
        this.transferPreferencesProvider = transferPreferencesProvider;
        this.configurationProvider = configurationProvider;
        this.externalStorageMonitorProvider = externalStorageMonitorProvider;
        this.mediaScannerProvider = mediaScannerProvider;
        this.uploadTransportProvider = uploadTransportProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.sdCardNotifierProvider = sdCardNotifierProvider;
    }

    @Override
    public final Object get() {
        // No-arg construction followed by direct field writes works only because the receiver
        // fields are package-private and this class shares their package.
        SdCardBroadcastReceiver sdCardBroadcastReceiver = new SdCardBroadcastReceiver();
        // Providers are called in field order on every get; whether they hand back shared or fresh
        // objects is up to each provider.
        sdCardBroadcastReceiver.logger = loggerProvider.get();
        sdCardBroadcastReceiver.syncStatus = syncStatusProvider.get();
        sdCardBroadcastReceiver.dataStorage = dataStorageProvider.get();
        sdCardBroadcastReceiver.storageHandler = storageHandlerProvider.get();
        sdCardBroadcastReceiver.transferPreferences = transferPreferencesProvider.get();
        sdCardBroadcastReceiver.configuration = configurationProvider.get();
        sdCardBroadcastReceiver.externalStorageMonitor = externalStorageMonitorProvider.get();
        sdCardBroadcastReceiver.mediaScanner = mediaScannerProvider.get();
        sdCardBroadcastReceiver.uploadTransport = uploadTransportProvider.get();
        sdCardBroadcastReceiver.notificationHelper = notificationHelperProvider.get();
        sdCardBroadcastReceiver.eventReporter = eventReporterProvider.get();
        sdCardBroadcastReceiver.sdCardNotifier = sdCardNotifierProvider.get();
        return sdCardBroadcastReceiver;
    }


}
