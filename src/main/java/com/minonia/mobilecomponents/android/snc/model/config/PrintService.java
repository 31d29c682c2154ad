package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "printService" section: the print shop address and how many photos an order takes. Read from the config JSON by Gson;
 * a value the configuration does not carry keeps its Java default.
 */
public class PrintService {

    @SerializedName("maxPhotos")
    private int maxPhotos;

    @SerializedName("url")
    private String url;

    public int getMaxPhotos() {
        return maxPhotos;
    }

    public void setMaxPhotos(final int maxPhotos) {
        this.maxPhotos = maxPhotos;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "PrintService [maxPhotos = " + maxPhotos
                + ", url = " + url
                + "]";
    }
}
