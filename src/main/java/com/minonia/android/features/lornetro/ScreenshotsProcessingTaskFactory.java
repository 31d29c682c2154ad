/*
 * Dagger factory for ScreenshotsProcessingTask. The constructor only stores seven providers, and
 * each get() call constructs a new task, asking every provider for its value at that moment.
 * Because the providers are stored rather than called, no dependency is resolved and no provider
 * failure can surface until get() runs. A provider that throws makes that get() call throw, and no
 * task is returned.
 */
package com.minonia.android.features.lornetro;

import android.content.Context;

import app.concurrency.DispatcherProvider;
import app.slideshow.ui.SlideShowView;

import clientsync.ClientSyncRepository;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenshotsProcessingTaskFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<VaultDatabaseHelper> clientSyncProvider;
    private final Provider<SyncPreferenceStore> userSettingsProvider;
    private final Provider<ClientSyncRepository> mediaStoreProvider;
    private final Provider<SlideShowView> storageProvider;
    private final Provider<DispatcherProvider> analyticsProvider;

    /**
     * Arguments are kept exactly as given. A null provider is not rejected here; it would fail
     * with a NullPointerException on the first get().
     */
    public ScreenshotsProcessingTaskFactory(Provider<Logger> loggerProvider,
                                            Provider<Context> contextProvider,
                                            Provider<VaultDatabaseHelper> clientSyncProvider,
                                            Provider<SyncPreferenceStore> userSettingsProvider,
                                            Provider<ClientSyncRepository> mediaStoreProvider,
                                            Provider<SlideShowView> storageProvider,
                                            Provider<DispatcherProvider> analyticsProvider) {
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
        // Each provider is asked once per call, in argument order, and the results are handed to
        // the task constructor by position.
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
