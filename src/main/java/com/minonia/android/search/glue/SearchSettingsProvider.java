/*
 * Returns the injected SearchSettings unchanged, guarded by a null check.
 */
package com.minonia.android.search.glue;

import java.util.Objects;

public final class SearchSettingsProvider implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 module;
    private final javax.inject.Provider<SearchSettings> searchSettingsProvider;

    public SearchSettingsProvider(androidx.compose.foundation.lazy.layout.d_2 module, javax.inject.Provider<SearchSettings> searchSettingsProvider) {
        this.module = module;
        this.searchSettingsProvider = searchSettingsProvider;
    }

    @Override
    public final Object get() {
        SearchSettings searchSettings = searchSettingsProvider.get();
        // A null from the provider raises NullPointerException with this message. Otherwise the
        // provider's object itself is returned, so its scoping is decided by that provider.
        Objects.requireNonNull(searchSettings, "Cannot return null from a non-@Nullable @Provides method");
        return searchSettings;
    }
}
