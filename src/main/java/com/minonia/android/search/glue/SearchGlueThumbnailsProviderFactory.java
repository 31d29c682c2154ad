/*
 * Returns the SearchUiThumbnailsProviderImpl from the injected provider unchanged, and throws
 * NullPointerException with a fixed message rather than handing out null.
 */
package com.minonia.android.search.glue;

public final class SearchGlueThumbnailsProviderFactory implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 fragmentModule;
    private final javax.inject.Provider<SearchUiThumbnailsProviderImpl> thumbnailsProvider;

    public SearchGlueThumbnailsProviderFactory(androidx.compose.foundation.lazy.layout.d_2 module, javax.inject.Provider<SearchUiThumbnailsProviderImpl> provider) {
        this.fragmentModule = module;
        this.thumbnailsProvider = provider;
    }

    @Override
    public final Object get() {
        androidx.compose.foundation.lazy.layout.d_2 module = this.fragmentModule;
        SearchUiThumbnailsProviderImpl instance = this.thumbnailsProvider.get();
        // The getClass() call throws NullPointerException if the module field is null; otherwise
        // it has no effect.
        module.getClass();
        if (instance != null) {
            return instance;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
