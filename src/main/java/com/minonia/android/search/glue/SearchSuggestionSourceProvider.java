/*
 * Exposes the NetworkRequestHelper from its provider, rejecting null. ObtaZoOnUserProfileExist in
 * this package is a factory that builds NetworkRequestHelper instances.
 */
package com.minonia.android.search.glue;

import java.util.Objects;

public final class SearchSuggestionSourceProvider implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 module;
    private final javax.inject.Provider<NetworkRequestHelper> networkRequestHelperProvider;

    public SearchSuggestionSourceProvider(androidx.compose.foundation.lazy.layout.d_2 module, javax.inject.Provider<NetworkRequestHelper> networkRequestHelperProvider) {
        this.module = module;
        this.networkRequestHelperProvider = networkRequestHelperProvider;
    }

    @Override
    public final Object get() {
        NetworkRequestHelper helper = networkRequestHelperProvider.get();
        // A null raises NullPointerException with this message instead of reaching code that needs
        // a helper.
        Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
