package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import app.feature.Placeholder;
import app.image.ImageLoader;
import app.session2.SessionInfo;
import com.minonia.android.util.Logger;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import network.NetworkStatus;

/**
 * Each get() builds a new ThumbnailCacheManagerImpl and pulls every dependency from its provider
 * at that moment, so this factory caches nothing.
 */
public final class ThumbnailCacheManagerFactory implements n50.d_2 {
    private final q50.a_2<Logger> logProvider;
    private final q50.a_2<ThumbnailCacheKeys> cacheKeysProvider;
    private final q50.a_2<NetworkStatus> networkProvider;
    private final q50.a_2<Placeholder> storageProvider;
    private final q50.a_2<ValueLoadTaskFactory> retryHashProvider;
    private final q50.a_2<SessionInfo> preferencesProvider;
    private final q50.a_2<FileContentMapper> mapperProvider;
    private final q50.a_2<ImageLoader> dispatcherProvider;
    private final q50.a_2<Context> contextProvider;

    public ThumbnailCacheManagerFactory(q50.a_2<Logger> logProvider,
                                        q50.a_2<ThumbnailCacheKeys> cacheKeysProvider,
                                        q50.a_2<NetworkStatus> networkProvider,
                                        q50.a_2<Placeholder> storageProvider,
                                        q50.a_2<ValueLoadTaskFactory> retryHashProvider,
                                        q50.a_2<SessionInfo> preferencesProvider,
                                        q50.a_2<FileContentMapper> mapperProvider,
                                        q50.a_2<ImageLoader> dispatcherProvider,
                                        q50.a_2<Context> contextProvider) {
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
        // The argument order must match the ThumbnailCacheManagerImpl constructor. Match by
        // declared type, not field name: retryHashProvider supplies a ValueLoadTaskFactory,
        // preferencesProvider a SessionInfo.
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
