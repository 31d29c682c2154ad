/*
 * Creates a LocalItemsLoader for dependency injection from five providers: logger, asset query
 * repository, media query helper, local file browser factory and context. Each get call pulls one
 * value from every provider and builds a new loader.
 */
package app.localscan;

import android.content.Context;

import com.minonia.android.util.Logger;

import app.localdescription.LocalFileBrowserFactory;

import app.media.query.MediaQueryHelper;

import assetquery.AssetQueryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalItemsLoaderFactory implements Factory {
    private final Provider<Logger> utilsProvider;
    private final Provider<AssetQueryRepository> queryHelperProvider;
    /**
     * Supplies the media query helper the loader uses to close its cursors.
     */
    private final Provider<MediaQueryHelper> closerProvider;
    private final Provider<LocalFileBrowserFactory> documentSourceProvider;
    private final Provider<Context> contextProvider;

    public LocalItemsLoaderFactory(final Provider<Logger> utilsProvider, final Provider<AssetQueryRepository> queryHelperProvider,
                                   final Provider<MediaQueryHelper> closerProvider, final Provider<LocalFileBrowserFactory> documentSourceProvider,
                                   final Provider<Context> contextProvider) {
        this.utilsProvider = utilsProvider;
        this.queryHelperProvider = queryHelperProvider;
        this.closerProvider = closerProvider;
        this.documentSourceProvider = documentSourceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the LocalItemsLoader constructor: logger, query repository,
        // media query helper, file browser factory, context.
        return new LocalItemsLoader(
                this.utilsProvider.get(), this.queryHelperProvider.get(),
                this.closerProvider.get(), this.documentSourceProvider.get(),
                this.contextProvider.get());
    }
}
