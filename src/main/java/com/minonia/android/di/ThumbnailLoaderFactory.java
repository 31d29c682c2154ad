/*
 * Configures a ThumbnailRequestConfig and then returns what ThumbnailTaskFactory.create() builds.
 * On each get() it reads the task factory, the request config and the SncConfigManager. It sets a
 * token provider and a base URL on the config, and only then calls create().
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRequestConfig;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailTaskFactory;

import java.util.Objects;

public final class ThumbnailLoaderFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final javax.inject.Provider<ThumbnailTaskFactory> thumbnailFactoryProvider;
    private final javax.inject.Provider<ThumbnailRequestConfig> thumbnailCacheProvider;
    private final javax.inject.Provider<String> pathProvider;
    private final javax.inject.Provider<SncConfigManager> settingsProvider;

    public ThumbnailLoaderFactory(AppModule module, javax.inject.Provider<ThumbnailTaskFactory> thumbnailFactoryProvider,
                                 javax.inject.Provider<ThumbnailRequestConfig> thumbnailCacheProvider, javax.inject.Provider<String> pathProvider,
                                 javax.inject.Provider<SncConfigManager> settingsProvider) {
        this.module = module;
        this.thumbnailFactoryProvider = thumbnailFactoryProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.pathProvider = pathProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        ThumbnailTaskFactory factory = thumbnailFactoryProvider.get();
        ThumbnailRequestConfig cache = thumbnailCacheProvider.get();
        SncConfigManager settings = settingsProvider.get();
        Objects.requireNonNull(module);
        // The String provider itself is passed rather than its value, so pathProvider.get() is
        // never called here.
        cache.setTokenProvider(pathProvider);
        // These setters mutate the instance the provider returned and run on every get(),
        // replacing any values set earlier.
        cache.setBaseUrl(settings.getAbsMediaUrl());
        return factory.create();
    }
}
