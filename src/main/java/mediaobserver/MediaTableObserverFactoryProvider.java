package mediaobserver;

import android.content.Context;

import com.minonia.android.util.Logger;

import app.media.query.MediaQueryHelper;
import app.media.query.MediaStoreHelper;
import assetquery.AssetQueryRepository;
import assetquery.StoragePathProvider;

/**
 * Each get() builds a new MediaTableObserverFactory around the same providers. No null checks are
 * done here. The factory constructor does them, so a null provider throws only when get() is
 * called.
 */
public final class MediaTableObserverFactoryProvider implements n50.d_2 {
    private final q50.a_2<AssetQueryRepository> assetQueryRepositoryProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<MediaQueryHelper> mediaQueryHelperProvider;
    private final q50.a_2<MediaStoreHelper> mediaStoreHelperProvider;
    private final q50.a_2<StoragePathProvider> storagePathProvider;

    public MediaTableObserverFactoryProvider(q50.a_2<Context> provider, q50.a_2<AssetQueryRepository> provider2, q50.a_2<MediaQueryHelper> provider3, q50.a_2<Logger> provider4, q50.a_2<MediaStoreHelper> provider5, q50.a_2<StoragePathProvider> provider6) {
        this.contextProvider = provider;
        this.assetQueryRepositoryProvider = provider2;
        this.mediaQueryHelperProvider = provider3;
        this.loggerProvider = provider4;
        this.mediaStoreHelperProvider = provider5;
        this.storagePathProvider = provider6;
    }

    @Override
    public final Object get() {
        return new MediaTableObserverFactory(this.contextProvider, this.assetQueryRepositoryProvider, this.mediaQueryHelperProvider, this.loggerProvider, this.mediaStoreHelperProvider, this.storagePathProvider);
    }
}
