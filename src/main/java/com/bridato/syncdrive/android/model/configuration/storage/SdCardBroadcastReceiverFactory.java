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

import n50.d_2;

import sdcard.SdCardNotifier;

import q50.a_2;

import app.producers.IntentFactory;

/**
 * Builds SdCardBroadcastReceiver instances with every field taken from the matching provider.
 */
public final class SdCardBroadcastReceiverFactory implements d_2 {

    private final a_2<Logger> loggerProvider;
    private final a_2<SyncBackupManager> syncStatusProvider;
    private final a_2<DataStorage> dataStorageProvider;
    private final a_2<StorageHandler> storageHandlerProvider;
    private final a_2<PreferenceStore> transferPreferencesProvider;
    private final a_2<ApiConfigManager> configurationProvider;
    private final a_2<ExternalStorageMonitor> externalStorageMonitorProvider;
    private final a_2<DownloadQueue> mediaScannerProvider;
    private final a_2<TransportClient> uploadTransportProvider;
    private final a_2<NotificationFacade> notificationHelperProvider;
    private final a_2<IntentFactory> eventReporterProvider;
    private final a_2<SdCardNotifier> sdCardNotifierProvider;

    /**
     * Only stores the providers. Nothing is resolved until get is called.
     */
    public SdCardBroadcastReceiverFactory(a_2<Logger> loggerProvider, a_2<SyncBackupManager> syncStatusProvider, a_2<DataStorage> dataStorageProvider, a_2<StorageHandler> storageHandlerProvider, a_2<PreferenceStore> transferPreferencesProvider, a_2<ApiConfigManager> configurationProvider, a_2<ExternalStorageMonitor> externalStorageMonitorProvider, a_2<DownloadQueue> mediaScannerProvider, a_2<TransportClient> uploadTransportProvider, a_2<NotificationFacade> notificationHelperProvider, a_2<IntentFactory> eventReporterProvider, a_2<SdCardNotifier> sdCardNotifierProvider) {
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
        // Each call builds a new receiver and asks every provider again, so no receiver instance
        // is shared. Shared state lives in the receiver's static fields.
        SdCardBroadcastReceiver sdCardBroadcastReceiver = new SdCardBroadcastReceiver();
        // Fields are assigned directly because they are package-private. None of them may be left
        // unset, since onReceive uses them without null checks.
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
