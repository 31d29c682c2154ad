/*
 * Dagger factory that builds a LocalFileHashDatabase from ten injected providers. get() calls
 * every provider once per call and passes the results to the constructor in the same order. Each
 * call therefore yields a new database object with whatever the providers return at that moment,
 * and nothing is cached here.
 */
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

public final class LocalFileHashDatabaseFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    /**
     * Provides the Placeholder, which the database constructor only checks for null.
     */
    private final javax.inject.Provider<Placeholder> settingsProvider;
    /**
     * Provides the string that the database constructor hands to ThumbnailCacheHelper.
     */
    private final javax.inject.Provider<String> nameProvider;
    private final javax.inject.Provider<ExcludePathsHelper> excludePathsProvider;
    private final javax.inject.Provider<LocalBroadcastManager> broadcastSenderProvider;
    private final javax.inject.Provider<IntentFactory> settingsManagerProvider;
    private final javax.inject.Provider<PreferenceStore> preferencesProvider;
    /**
     * Together with the FileCache provider below, supplies what getPath2 uses to type and resolve
     * stored paths.
     */
    private final javax.inject.Provider<DownloadTransport> pathResolverProvider;
    private final javax.inject.Provider<FileCache> typeResolverProvider;

    /**
     * Providers are only stored here and are not called until get().
     */
    public LocalFileHashDatabaseFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<Logger> provider2,
                                        javax.inject.Provider<Placeholder> provider3, javax.inject.Provider<String> provider4,
                                        javax.inject.Provider<ExcludePathsHelper> provider5,
                                        javax.inject.Provider<LocalBroadcastManager> provider6, javax.inject.Provider<IntentFactory> provider7,
                                        javax.inject.Provider<PreferenceStore> provider8,
                                        javax.inject.Provider<DownloadTransport> provider9, javax.inject.Provider<FileCache> provider10) {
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
        return new LocalFileHashDatabase(this.contextProvider.get(), this.loggerProvider.get(), this.settingsProvider.get(), this.nameProvider.get(), this.excludePathsProvider.get(), this.broadcastSenderProvider.get(), this.settingsManagerProvider.get(), this.preferencesProvider.get(), this.pathResolverProvider.get(), this.typeResolverProvider.get());
    }
}
