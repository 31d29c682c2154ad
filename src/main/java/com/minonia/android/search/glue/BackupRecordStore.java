package com.minonia.android.search.glue;

import java.util.Objects;

public final class BackupRecordStore implements n50.d_2 {
    private final androidx.compose.foundation.lazy.layout.d_2 module;
    private final q50.a_2<app.deeplink.handler.SearchUriHandler> searchUriHandlerProvider;

    public BackupRecordStore(androidx.compose.foundation.lazy.layout.d_2 module, q50.a_2<app.deeplink.handler.SearchUriHandler> searchUriHandlerProvider) {
        this.module = module;
        this.searchUriHandlerProvider = searchUriHandlerProvider;
    }

    @Override
    public final Object get() {
        app.deeplink.handler.SearchUriHandler handler = searchUriHandlerProvider.get();
        // The SearchUriHandler is returned as is. A null throws NullPointerException with this
        // message instead of reaching callers.
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
