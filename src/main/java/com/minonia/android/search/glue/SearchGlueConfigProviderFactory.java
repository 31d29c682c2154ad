/*
 * Passes through the search config provider that the injected provider yields, unchanged, and
 * throws NullPointerException with a fixed message instead of returning null.
 */
package com.minonia.android.search.glue;

public final class SearchGlueConfigProviderFactory implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 fragmentModule;
    private final javax.inject.Provider<SearchConfigProvider> configProvider;

    public SearchGlueConfigProviderFactory(androidx.compose.foundation.lazy.layout.d_2 module, javax.inject.Provider<SearchConfigProvider> provider) {
        this.fragmentModule = module;
        this.configProvider = provider;
    }

    @Override
    public final Object get() {
        androidx.compose.foundation.lazy.layout.d_2 module = this.fragmentModule;
        SearchConfigProvider instance = this.configProvider.get();
        // Calling getClass() on the module field throws NullPointerException when that field is
        // null; the module is not otherwise used.
        module.getClass();
        if (instance != null) {
            return instance;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
