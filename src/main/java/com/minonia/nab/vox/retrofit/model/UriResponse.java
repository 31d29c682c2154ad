package com.minonia.nab.vox.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * boxing for the uri response
 */
public final class UriResponse {

    /**
     * Left null when the response carries no "uri" key.
     */
    @SerializedName("uri")
    @Expose
    String uri;

    /**
     * returns the uri
     * @return String
     */
    public final String getUri() {
        return uri;
    }
}
