/*
 * Dagger factory that creates a new ThumbnailUrlProvider from the current ThumbnailLinkProvider on
 * each get call, keeping only the provider between calls.
 */
package app.inject.datalayer;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLinkProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThumbnailCacheFactory implements Factory {
    private final Provider<ThumbnailLinkProvider> thumbnailLinkProviderSource;

    public ThumbnailCacheFactory(Provider<ThumbnailLinkProvider> provider) {
        this.thumbnailLinkProviderSource = provider;
    }

    @Override
    public final Object get() {
        return new ThumbnailUrlProvider(this.thumbnailLinkProviderSource.get());
    }
}
