package com.elsadex.libs.spa.utils;

import com.elsadex.libs.spa.FFImage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes an FFImage for the print page: only the fields marked for serialization, under their
 * serialized names.
 */
public class CustomFFImageSerializer implements JsonSerializer<FFImage> {

    private final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    @Override
    public JsonElement serialize(FFImage image, Type type, JsonSerializationContext context) {
        return gson.toJsonTree(image, FFImage.class);
    }
}
