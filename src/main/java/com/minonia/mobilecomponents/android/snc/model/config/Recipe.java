package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * One thumbnail or transcode recipe of the salt section, read from config JSON by Gson: the size
 * it renders and the MIME type it renders to.
 */
public class Recipe {

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("mimeType")
    private String mimeType;

    /** Name of the thumbnail recipe; null when the config has none. */
    @SerializedName("name")
    private String name;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Recipe [width = " + width + ", height = " + height + ", mimeType = " + mimeType + "]";
    }
}
