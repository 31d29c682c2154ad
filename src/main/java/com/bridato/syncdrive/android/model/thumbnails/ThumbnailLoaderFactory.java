package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.FileDigester;
import com.minonia.android.util.Logger;
import app.download.MediaFileHelper;

/**
 * Returns a MediaStoreThumbnailSource, a new instance on each get(), built from the current
 * provider values.
 */
public final class ThumbnailLoaderFactory implements dagger.internal.Factory {
    private final providers.Provider<Context> contextProvider;
    private final providers.Provider<FileDigester> mediaUtilsProvider;
    private final providers.Provider<Logger> loggerProvider;
    private final providers.Provider<MediaFileHelper> loaderDependencyProvider;

    public ThumbnailLoaderFactory(providers.Provider<Context> provider, providers.Provider<FileDigester> provider2,
                                  providers.Provider<Logger> provider3, providers.Provider<MediaFileHelper> provider4) {
        this.contextProvider = provider;
        this.mediaUtilsProvider = provider2;
        this.loggerProvider = provider3;
        this.loaderDependencyProvider = provider4;
    }

    @Override
    public Object get() {
        return new MediaStoreThumbnailSource((Context) this.contextProvider.get(), (FileDigester) this.mediaUtilsProvider.get(), (Logger) this.loggerProvider.get(), (MediaFileHelper) this.loaderDependencyProvider.get());
    }
}
