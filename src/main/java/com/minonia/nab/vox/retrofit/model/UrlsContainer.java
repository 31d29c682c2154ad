package com.minonia.nab.vox.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * url container which contains the urls field
 */
public final class UrlsContainer {

    /**
     * Left null when the reply has no "urls" key.
     */
    @SerializedName("urls")
    @Expose
    ServiceUrls urls;

    /**
     * returns the urls object
     * @return the service urls
     */
    public final ServiceUrls getUrls() {
        return urls;
    }

}
