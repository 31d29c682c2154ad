/*
 * Obtains the EnhancedSearchApi from the NetworkManager by a fixed integer key and returns it
 * after a null check.
 */
package com.minonia.android.search.glue;

import com.minonia.android.search.enhanced.api.retrofit.EnhancedSearchApi;

import java.util.Objects;

public final class EnhancedSearchApiProvider implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 module;
    private final javax.inject.Provider<com.minonia.android.network.NetworkManager> networkManagerProvider;

    public EnhancedSearchApiProvider(androidx.compose.foundation.lazy.layout.d_2 module, javax.inject.Provider<com.minonia.android.network.NetworkManager> networkManagerProvider) {
        this.module = module;
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public final Object get() {
        com.minonia.android.network.NetworkManager networkManager = networkManagerProvider.get();
        // The key selects which API the manager builds or returns. The cast throws
        // ClassCastException if that key yields an object of another type.
        EnhancedSearchApi api = (EnhancedSearchApi) networkManager.getOrCreateRetrofitApi(285474816);
        // A null result becomes a NullPointerException here, not later where the API is used.
        Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
