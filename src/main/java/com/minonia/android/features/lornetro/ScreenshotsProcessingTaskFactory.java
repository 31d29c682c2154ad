package com.minonia.android.features.lornetro;

import android.content.Context;

import app.concurrency.DispatcherProvider;
import app.slideshow.ui.SlideShowView;

import clientsync.ClientSyncRepository;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import n50.d_2;
import q50.a_2;

/**
 * Holds providers rather than instances, so every get() resolves all seven dependencies again and
 * returns a new ScreenshotsProcessingTask.
 */
public final class ScreenshotsProcessingTaskFactory implements d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<Context> contextProvider;
    private final a_2<VaultDatabaseHelper> clientSyncProvider;
    private final a_2<SyncPreferenceStore> userSettingsProvider;
    private final a_2<ClientSyncRepository> mediaStoreProvider;
    private final a_2<SlideShowView> storageProvider;
    private final a_2<DispatcherProvider> analyticsProvider;

    public ScreenshotsProcessingTaskFactory(a_2<Logger> loggerProvider,
                                            a_2<Context> contextProvider,
                                            a_2<VaultDatabaseHelper> clientSyncProvider,
                                            a_2<SyncPreferenceStore> userSettingsProvider,
                                            a_2<ClientSyncRepository> mediaStoreProvider,
                                            a_2<SlideShowView> storageProvider,
                                            a_2<DispatcherProvider> analyticsProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.clientSyncProvider = clientSyncProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.mediaStoreProvider = mediaStoreProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the task constructor's parameter order. This factory caches nothing, so
        // whether a dependency is shared between tasks is decided by its provider.
        return new ScreenshotsProcessingTask(
                loggerProvider.get(),
                contextProvider.get(),
                clientSyncProvider.get(),
                userSettingsProvider.get(),
                mediaStoreProvider.get(),
                storageProvider.get(),
                analyticsProvider.get());
    }
}
