package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.minonia.android.util.Logger;
import app.feature.Placeholder;
import app.download.DownloadTransport;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import preferences.PreferenceStore;
import remote.description.FileCache;
import app.producers.IntentFactory;

/**
 * Builds a new LocalFileHashDatabase on every get(), reading each provider at that moment, so
 * instances are not shared through this factory.
 */
public final class LocalFileHashDatabaseFactory implements dagger.internal.Factory {
    private final providers.Provider<Context> contextProvider;
    private final providers.Provider<Logger> loggerProvider;
    private final providers.Provider<Placeholder> settingsProvider;
    private final providers.Provider<String> nameProvider;
    private final providers.Provider<ExcludePathsHelper> excludePathsProvider;
    private final providers.Provider<LocalBroadcastManager> broadcastSenderProvider;
    private final providers.Provider<IntentFactory> settingsManagerProvider;
    private final providers.Provider<PreferenceStore> preferencesProvider;
    private final providers.Provider<DownloadTransport> pathResolverProvider;
    private final providers.Provider<FileCache> typeResolverProvider;

    public LocalFileHashDatabaseFactory(providers.Provider<Context> provider, providers.Provider<Logger> provider2,
                                        providers.Provider<Placeholder> provider3, providers.Provider<String> provider4,
                                        providers.Provider<ExcludePathsHelper> provider5,
                                        providers.Provider<LocalBroadcastManager> provider6, providers.Provider<IntentFactory> provider7,
                                        providers.Provider<PreferenceStore> provider8,
                                        providers.Provider<DownloadTransport> provider9, providers.Provider<FileCache> provider10) {
        this.contextProvider = provider;
        this.loggerProvider = provider2;
        this.settingsProvider = provider3;
        this.nameProvider = provider4;
        this.excludePathsProvider = provider5;
        this.broadcastSenderProvider = provider6;
        this.settingsManagerProvider = provider7;
        this.preferencesProvider = provider8;
        this.pathResolverProvider = provider9;
        this.typeResolverProvider = provider10;
    }

    @Override
    public Object get() {
        // Argument order must match the constructor. The Placeholder is only null-checked there,
        // and the name string is passed to ThumbnailCacheHelper.
        return new LocalFileHashDatabase((Context) this.contextProvider.get(), (Logger) this.loggerProvider.get(), (Placeholder) this.settingsProvider.get(), (String) this.nameProvider.get(), (ExcludePathsHelper) this.excludePathsProvider.get(), (LocalBroadcastManager) this.broadcastSenderProvider.get(), (IntentFactory) this.settingsManagerProvider.get(), (PreferenceStore) this.preferencesProvider.get(), (DownloadTransport) this.pathResolverProvider.get(), (FileCache) this.typeResolverProvider.get());
    }
}
