package com.minonia.nab.vox.retrofit.gsonadapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.minonia.android.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is an Adapter which helps with JSON items, which would normally be named array, but which could be represented either as
 * array or object node.
 * <p>
 * If an item should be an array, but it is a single object node, then it is made an array with a single element. If the array or
 * objectNode is missing or empty, null is returned. If the node is BEGIN_ARRAY, then it is parsed as expected and
 * accordingly added to the list.
 *
 * @param <T> The generic type.
 */
public class ArrayAdapter<T> extends TypeAdapter<List<T>> {
    private final Logger logger;
    private final Gson gson;
    private final Class<T> itemClass;
    private final TypeAdapter<T> delegate;
    private final TypeAdapter<JsonElement> jsonAdapter;

    public ArrayAdapter(Logger logger, Gson gson, Class<T> itemClass, TypeAdapter<T> delegate, TypeAdapter<JsonElement> jsonAdapter) {
        this.logger = logger;
        this.gson = gson;
        this.itemClass = itemClass;
        this.delegate = delegate;
        this.jsonAdapter = jsonAdapter;
    }

    @Override
    public List<T> read(final JsonReader in) {
        // Stays null when the next token is neither an object nor an array, or when the object is
        // empty, so callers must handle null rather than an empty list.
        List<T> retval = null;
        try {
            if (in.peek() == JsonToken.BEGIN_OBJECT) {
                JsonElement element = jsonAdapter.read(in);
                // An empty object {} counts as missing and yields null, not a one-element list.
                if (!element.getAsJsonObject().entrySet().isEmpty()) {
                    // the object has already been consumed from the reader, so parse the element itself
                    T item = gson.fromJson(element, itemClass);
                    retval = new ArrayList<>();
                    retval.add(item);
                }
            } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
                retval = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    // Each call consumes exactly one array element from the reader.
                    retval.add(gson.fromJson(in, itemClass));
                }
                in.endArray();
            } else {
                in.skipValue();
            }
        } catch (Exception e) {
            // Every failure is logged and swallowed; a failure partway through an array returns
            // the items read so far.
            logger.e("ArrayAdapter", "Exception: ", e);
        }
        return retval;
    }

    @Override
    public void write(JsonWriter out, List<T> value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (T item : value) {
            delegate.write(out, item);
        }
        out.endArray();
    }
}
