package com.minonia.android.search.glue;

public final class SearchGlueConfigProviderFactory implements n50.d_2 {
    private final androidx.compose.foundation.lazy.layout.d_2 fragmentModule;
    private final q50.a_2<SearchConfigProvider> configProvider;

    public SearchGlueConfigProviderFactory(androidx.compose.foundation.lazy.layout.d_2 module, q50.a_2<SearchConfigProvider> provider) {
        this.fragmentModule = module;
        this.configProvider = provider;
    }

    @Override
    public final Object get() {
        androidx.compose.foundation.lazy.layout.d_2 module = this.fragmentModule;
        SearchConfigProvider instance = this.configProvider.get();
        module.getClass();
        if (instance != null) {
            return instance;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
