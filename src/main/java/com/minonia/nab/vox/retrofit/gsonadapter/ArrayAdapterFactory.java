package com.minonia.nab.vox.retrofit.gsonadapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.minonia.android.util.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * This class is an AdapterFactory which helps with JSON messages whose attribute names should be "array", but which could be encoded as
 * "array" or as single "Object". The adapter will create an {@link ArrayAdapter}.
 */
public class ArrayAdapterFactory implements TypeAdapterFactory {

    private Logger logger;

    public ArrayAdapterFactory(Logger logger) {
        this.logger = logger;
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        ArrayAdapter adapter = null;
        try {
            // Every TypeToken is cast here, but only List types go on to get an adapter.
            Class<T> rawType = (Class<T>) type.getRawType();

            // For any other type this returns null, which tells Gson to try the next factory.
            if (rawType == List.class) {
                // getDelegateAdapter skips this factory, so asking for the list adapter cannot
                // recurse back into create().
                TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, type);
                TypeAdapter<JsonElement> jsonElementAdapter = gson.getAdapter(JsonElement.class);
                // A raw List has no type argument and fails this cast. A wildcard or nested
                // generic such as List<List<X>> fails the Class cast below. Either way the error
                // is logged and null is returned, so Gson falls back to its own adapter.
                ParameterizedType genericSuperclass = (ParameterizedType) type.getType();
                Type[] actualTypeArguments = genericSuperclass.getActualTypeArguments();
                Class itemClass = (Class) actualTypeArguments[0];
                adapter = new ArrayAdapter<T>(logger, gson, itemClass, delegateAdapter, jsonElementAdapter);
            }
        } catch (Exception e) {
            logger.e("ArrayAdapterFactory", "Exception: ", e);
        }
        return adapter;
    }
}
