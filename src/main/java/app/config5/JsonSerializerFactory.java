package app.config5;

import com.google.gson.Gson;

import n50.d_2;

import q50.a_2;

/**
 * Factory class for instantiation of json serializer.
 *
 */
public final class JsonSerializerFactory implements d_2 {

    private final a_2<Gson> gsonProvider;

    public JsonSerializerFactory(a_2<Gson> param) {
        gsonProvider = param;
    }

    /**
     * Each call wraps whatever Gson the provider returns in a new serializer.
     */
    @Override
    public final Object get() {
        Gson gson = gsonProvider.get();
        return new JsonSerializer2(gson);
    }
}
