/*
 * Creates a new Gson on each get(), configured only with a fixed date pattern.
 */
package com.minonia.android.search.glue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

public final class GsonProvider implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 module;

    public GsonProvider(androidx.compose.foundation.lazy.layout.d_2 module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // 'T' is a quoted literal, and Z writes the zone as an RFC 822 offset such as +0100, with
        // no colon.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        Objects.requireNonNull(gson, "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }
}
