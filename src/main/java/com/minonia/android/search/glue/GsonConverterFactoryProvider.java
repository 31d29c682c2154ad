/*
 * Wraps the injected Gson in a Retrofit GsonConverterFactory, resolving a Gson on each get().
 */
package com.minonia.android.search.glue;

import com.google.gson.Gson;

import java.util.Objects;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryProvider implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 module;
    private final javax.inject.Provider<Gson> gsonProvider;

    public GsonConverterFactoryProvider(androidx.compose.foundation.lazy.layout.d_2 module, javax.inject.Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        Gson gson = gsonProvider.get();
        // The factory's converters serialize and parse bodies with this Gson, so its settings,
        // such as a date format, apply to them.
        GsonConverterFactory factory = GsonConverterFactory.create(gson);
        Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
