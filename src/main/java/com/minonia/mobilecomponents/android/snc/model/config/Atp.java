package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "atp" section: the address of the ATP service. Read from the config JSON by Gson;
 * a value the configuration does not carry keeps its Java default.
 */
public class Atp {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Atp [url = " + url
                + "]";
    }
}
