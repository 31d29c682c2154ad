/*
 * Dagger factory that stores the Gson provider and, on each get call, wraps the Gson it provides
 * in a new JsonSerializer2.
 */
package app.config5;

import com.google.gson.Gson;



import javax.inject.Provider;

/**
 * Factory class for instantiation of json serializer.
 *
 */
public final class JsonSerializerFactory implements dagger.internal.Factory {

    private final Provider<Gson> gsonProvider;

    public JsonSerializerFactory(Provider<Gson> param) {
        gsonProvider = param;
    }

    @Override
    public final Object get() {
        Gson gson = gsonProvider.get();
        return new JsonSerializer2(gson);
    }
}
