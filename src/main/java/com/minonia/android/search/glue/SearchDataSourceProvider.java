/*
 * Returns the injected SettingsTagUriHandler as is, after checking that it is not null.
 */
package com.minonia.android.search.glue;

import java.util.Objects;

public final class SearchDataSourceProvider implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 module;
    private final javax.inject.Provider<app.deeplink.handler.SettingsTagUriHandler> settingsTagUriHandlerProvider;

    public SearchDataSourceProvider(androidx.compose.foundation.lazy.layout.d_2 module, javax.inject.Provider<app.deeplink.handler.SettingsTagUriHandler> settingsTagUriHandlerProvider) {
        this.module = module;
        this.settingsTagUriHandlerProvider = settingsTagUriHandlerProvider;
    }

    @Override
    public final Object get() {
        app.deeplink.handler.SettingsTagUriHandler handler = settingsTagUriHandlerProvider.get();
        // A null from the provider ends here in NullPointerException with this message. The
        // handler is neither wrapped nor replaced; the provider's own object is returned.
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
