package com.minonia.android.search.glue;

import java.util.Objects;

public final class SearchSettingsProvider implements n50.d_2 {
    private final androidx.compose.foundation.lazy.layout.d_2 module;
    private final q50.a_2<SearchSettings> searchSettingsProvider;

    public SearchSettingsProvider(androidx.compose.foundation.lazy.layout.d_2 module, q50.a_2<SearchSettings> searchSettingsProvider) {
        this.module = module;
        this.searchSettingsProvider = searchSettingsProvider;
    }

    @Override
    public final Object get() {
        SearchSettings searchSettings = searchSettingsProvider.get();
        // The settings pass through unchanged. A null from the source throws NullPointerException
        // here, so nothing that injects SearchSettings ever receives null.
        Objects.requireNonNull(searchSettings, "Cannot return null from a non-@Nullable @Provides method");
        return searchSettings;
    }
}
