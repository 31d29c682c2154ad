package com.minonia.nab.vox.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class holds the service urls of a configuration reply
 */
public final class ServiceUrls {

    /**
     * Each key must match the reply JSON exactly. "provisionningUrl" is spelled as the server
     * sends it, and fields whose key is absent stay null.
     */
    @SerializedName("dmService")
    @Expose
    String dmService;

    @SerializedName("calneZoService")
    @Expose
    String calneZoService;

    @SerializedName("provisionningUrl")
    @Expose
    String provisionningUrl;

    @SerializedName("forgotPasswordUrl")
    @Expose
    String forgotPasswordUrl;

    /**
     * returns the dm service url
     * @return the dm service url
     */
    public final String getDmService() {
        return dmService;
    }

    /**
     * returns the sync ml service url
     * @return the sync ml service url
     */
    public final String getCalneZoService() {
        return calneZoService;
    }

}
