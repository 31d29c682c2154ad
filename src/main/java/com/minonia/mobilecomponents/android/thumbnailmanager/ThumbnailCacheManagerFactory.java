/*
 * Dagger factory that builds a ThumbnailCacheManagerImpl from nine injected providers. The
 * constructor only stores the providers, and each get() resolves all of them and builds a new
 * manager. Whether instances are shared or rebuilt therefore depends on how each provider is
 * scoped, not on this class. Wiring is positional, so go by each provider's type parameter rather
 * than its field name when matching it to the manager's constructor.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import app.backup.sync.SharedInstanceFactory;
import app.feature.Placeholder;
import app.image.ImageLoader;
import app.session2.SessionInfo;
import com.minonia.android.util.Logger;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import cache.MemoryCache;

public final class ThumbnailCacheManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<SharedInstanceFactory> cacheKeysProvider;
    private final javax.inject.Provider<MemoryCache> networkProvider;
    private final javax.inject.Provider<Placeholder> storageProvider;
    private final javax.inject.Provider<ValueLoadTaskFactory> retryHashProvider;
    private final javax.inject.Provider<SessionInfo> preferencesProvider;
    private final javax.inject.Provider<FileContentMapper> mapperProvider;
    private final javax.inject.Provider<ImageLoader> dispatcherProvider;
    private final javax.inject.Provider<Context> contextProvider;

    /**
     * Providers are stored unresolved; none is called until get() runs.
     */
    public ThumbnailCacheManagerFactory(javax.inject.Provider<Logger> logProvider,
                                        javax.inject.Provider<SharedInstanceFactory> cacheKeysProvider,
                                        javax.inject.Provider<MemoryCache> networkProvider,
                                        javax.inject.Provider<Placeholder> storageProvider,
                                        javax.inject.Provider<ValueLoadTaskFactory> retryHashProvider,
                                        javax.inject.Provider<SessionInfo> preferencesProvider,
                                        javax.inject.Provider<FileContentMapper> mapperProvider,
                                        javax.inject.Provider<ImageLoader> dispatcherProvider,
                                        javax.inject.Provider<Context> contextProvider) {
        this.logProvider = logProvider;
        this.cacheKeysProvider = cacheKeysProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.retryHashProvider = retryHashProvider;
        this.preferencesProvider = preferencesProvider;
        this.mapperProvider = mapperProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Resolves every provider on each call and passes the results positionally in the manager
        // constructor's parameter order. Reordering these arguments changes which dependency lands
        // in which parameter.
        return new ThumbnailCacheManagerImpl(
                logProvider.get(),
                cacheKeysProvider.get(),
                networkProvider.get(),
                storageProvider.get(),
                retryHashProvider.get(),
                preferencesProvider.get(),
                mapperProvider.get(),
                dispatcherProvider.get(),
                contextProvider.get()
        );
    }
}
