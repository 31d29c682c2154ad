/*
 * Supplies the injected SearchUriHandler unchanged, passing the provider's value through with a
 * null check.
 */
package com.minonia.android.search.glue;

import java.util.Objects;

public final class BackupRecordStore implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 module;
    private final javax.inject.Provider<app.deeplink.handler.SearchUriHandler> searchUriHandlerProvider;

    public BackupRecordStore(androidx.compose.foundation.lazy.layout.d_2 module, javax.inject.Provider<app.deeplink.handler.SearchUriHandler> searchUriHandlerProvider) {
        this.module = module;
        this.searchUriHandlerProvider = searchUriHandlerProvider;
    }

    @Override
    public final Object get() {
        app.deeplink.handler.SearchUriHandler handler = searchUriHandlerProvider.get();
        // A null from the provider throws NullPointerException with this message instead of
        // reaching a caller that expects a non-null handler.
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
