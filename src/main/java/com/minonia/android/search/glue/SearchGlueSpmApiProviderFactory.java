/*
 * Returns the SpmApiProvider from the wrapped provider as is, and turns a null result into a
 * NullPointerException with a fixed message.
 */
package com.minonia.android.search.glue;

public final class SearchGlueSpmApiProviderFactory implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 fragmentModule;
    private final javax.inject.Provider<SpmApiProvider> spmApiProvider;

    public SearchGlueSpmApiProviderFactory(androidx.compose.foundation.lazy.layout.d_2 module, javax.inject.Provider<SpmApiProvider> provider) {
        this.fragmentModule = module;
        this.spmApiProvider = provider;
    }

    @Override
    public final Object get() {
        androidx.compose.foundation.lazy.layout.d_2 module = this.fragmentModule;
        SpmApiProvider instance = this.spmApiProvider.get();
        // Throws NullPointerException if the module field is null; the module plays no other part
        // in the result.
        module.getClass();
        if (instance != null) {
            return instance;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
