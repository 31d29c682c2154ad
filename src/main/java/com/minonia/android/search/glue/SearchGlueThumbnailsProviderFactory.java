package com.minonia.android.search.glue;

public final class SearchGlueThumbnailsProviderFactory implements n50.d_2 {
    private final androidx.compose.foundation.lazy.layout.d_2 fragmentModule;
    private final q50.a_2<SearchUiThumbnailsProviderImpl> thumbnailsProvider;

    public SearchGlueThumbnailsProviderFactory(androidx.compose.foundation.lazy.layout.d_2 module, q50.a_2<SearchUiThumbnailsProviderImpl> provider) {
        this.fragmentModule = module;
        this.thumbnailsProvider = provider;
    }

    @Override
    public final Object get() {
        androidx.compose.foundation.lazy.layout.d_2 module = this.fragmentModule;
        SearchUiThumbnailsProviderImpl instance = this.thumbnailsProvider.get();
        module.getClass();
        if (instance != null) {
            return instance;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
