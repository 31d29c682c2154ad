package app.localscan;

import android.content.Context;

import com.minonia.android.util.Logger;

import app.localdescription.LocalFileBrowserFactory;

import app.media.query.MediaQueryHelper;

import assetquery.AssetQueryRepository;

import n50.d_2;

import q50.a_2;

public final class LocalItemsLoaderFactory implements d_2 {
    private final a_2<Logger> utilsProvider;
    private final a_2<AssetQueryRepository> queryHelperProvider;
    private final a_2<MediaQueryHelper> closerProvider;
    private final a_2<LocalFileBrowserFactory> documentSourceProvider;
    private final a_2<Context> contextProvider;

    public LocalItemsLoaderFactory(final a_2<Logger> utilsProvider, final a_2<AssetQueryRepository> queryHelperProvider,
                                   final a_2<MediaQueryHelper> closerProvider, final a_2<LocalFileBrowserFactory> documentSourceProvider,
                                   final a_2<Context> contextProvider) {
        this.utilsProvider = utilsProvider;
        this.queryHelperProvider = queryHelperProvider;
        this.closerProvider = closerProvider;
        this.documentSourceProvider = documentSourceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new LocalItemsLoader. The arguments follow the constructor order:
        // logger, query repository, MediaQueryHelper, browser factory, context.
        return new LocalItemsLoader(
                this.utilsProvider.get(), this.queryHelperProvider.get(),
                this.closerProvider.get(), this.documentSourceProvider.get(),
                this.contextProvider.get());
    }
}
