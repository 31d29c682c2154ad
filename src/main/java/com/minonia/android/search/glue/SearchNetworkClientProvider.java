/*
 * Fetches the TaggingEnrollmentApi from the NetworkManager under a fixed integer key and returns
 * it after a null check.
 */
package com.minonia.android.search.glue;

import java.util.Objects;

public final class SearchNetworkClientProvider implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 module;
    private final javax.inject.Provider<com.minonia.android.network.NetworkManager> networkManagerProvider;

    public SearchNetworkClientProvider(androidx.compose.foundation.lazy.layout.d_2 module, javax.inject.Provider<com.minonia.android.network.NetworkManager> networkManagerProvider) {
        this.module = module;
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public final Object get() {
        com.minonia.android.network.NetworkManager networkManager = networkManagerProvider.get();
        // Each get() resolves the manager again and repeats the lookup. The cast fails with
        // ClassCastException if the key yields anything but a TaggingEnrollmentApi.
        tagging.api.TaggingEnrollmentApi api = (tagging.api.TaggingEnrollmentApi) networkManager.getOrCreateRetrofitApi(285343744);
        Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
