/*
 * Dagger factory that creates a MediaStoreThumbnailSource from four providers. It calls each
 * provider anew on every get(), so every call returns a new instance.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.FileDigester;
import com.minonia.android.util.Logger;
import app.download.MediaFileHelper;

public final class ThumbnailLoaderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<FileDigester> mediaUtilsProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<MediaFileHelper> loaderDependencyProvider;

    public ThumbnailLoaderFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<FileDigester> provider2,
                                  javax.inject.Provider<Logger> provider3, javax.inject.Provider<MediaFileHelper> provider4) {
        this.contextProvider = provider;
        this.mediaUtilsProvider = provider2;
        this.loggerProvider = provider3;
        this.loaderDependencyProvider = provider4;
    }

    @Override
    public Object get() {
        return new MediaStoreThumbnailSource(this.contextProvider.get(), this.mediaUtilsProvider.get(), this.loggerProvider.get(), this.loaderDependencyProvider.get());
    }
}
