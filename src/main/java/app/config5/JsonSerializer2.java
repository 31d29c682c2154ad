/*
 * Wraps one Gson instance to write objects as JSON text, to read typed objects from a character
 * stream, and to copy an object into another type by a JSON round trip.
 */
package app.config5;

import com.google.gson.Gson;

import java.io.InputStreamReader;

/**
 * Minimal generic json serializer library impl.
 *
 */
public final class JsonSerializer2 {

    private final Gson gson;

    public JsonSerializer2(Gson value) {
        gson = value;
    }

    /**
     * Serializes source to a JSON string and parses it back as classOfT, so only fields that Gson
     * writes survive the copy.
     */
    public final <T> T convertObject(Object source, Class<T> classOfT) {
        String json = gson.toJson(source);
        return gson.fromJson(json, classOfT);
    }

    public final <T> T readFromStream(InputStreamReader jsonStream, Class<T> classOfT) {
        return gson.fromJson(jsonStream, classOfT);
    }

    public final String toJson(Object src) {
        return gson.toJson(src);
    }
}
