/*
 * Fetches the TagApi from the NetworkManager under a fixed integer key and returns it, refusing
 * null.
 */
package com.minonia.android.search.glue;

import java.util.Objects;

public final class SearchApiClientProvider implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 module;
    private final javax.inject.Provider<com.minonia.android.network.NetworkManager> networkManagerProvider;

    public SearchApiClientProvider(androidx.compose.foundation.lazy.layout.d_2 module, javax.inject.Provider<com.minonia.android.network.NetworkManager> networkManagerProvider) {
        this.module = module;
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public final Object get() {
        com.minonia.android.network.NetworkManager networkManager = networkManagerProvider.get();
        // Same lookup as the other NetworkManager-based providers here, but with its own key. The
        // cast to TagApi fails with ClassCastException if the key yields another type.
        tagging.TagApi api = (tagging.TagApi) networkManager.getOrCreateRetrofitApi(285278208);
        Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
