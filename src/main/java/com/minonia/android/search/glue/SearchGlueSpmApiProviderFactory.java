package com.minonia.android.search.glue;

public final class SearchGlueSpmApiProviderFactory implements n50.d_2 {
    private final androidx.compose.foundation.lazy.layout.d_2 fragmentModule;
    private final q50.a_2<SpmApiProvider> spmApiProvider;

    public SearchGlueSpmApiProviderFactory(androidx.compose.foundation.lazy.layout.d_2 module, q50.a_2<SpmApiProvider> provider) {
        this.fragmentModule = module;
        this.spmApiProvider = provider;
    }

    @Override
    public final Object get() {
        androidx.compose.foundation.lazy.layout.d_2 module = this.fragmentModule;
        SpmApiProvider instance = this.spmApiProvider.get();
        module.getClass();
        if (instance != null) {
            return instance;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
