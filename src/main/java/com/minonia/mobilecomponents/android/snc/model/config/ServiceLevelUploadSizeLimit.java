/*
 * Pairs a service level name with an upload limit, both read from JSON by Gson. The defaults are
 * an empty name and a fixed numeric limit.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class ServiceLevelUploadSizeLimit {
    @SerializedName(value = "serviceLevel")
    private String serviceLevel = "";

    @SerializedName(value = "uploadLimitKb")
    private long uploadLimitKb = 20971520L;

    @Override
    public String toString() {
        return "ServiceLevelUploadSizeLimit [ serviceLevel = " + serviceLevel + ", uploadLimitKb = " + uploadLimitKb + "]";
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // GETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public String getServiceLevel() {
        // Turns null, from setServiceLevel(null) or an explicit JSON null, into "", so callers can
        // call equals or isEmpty on the result without a null check. The field itself may still
        // hold null, as toString shows.
        return (serviceLevel != null) ? serviceLevel : "";
    }

    public long getUploadLimitKb() {
        return uploadLimitKb;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // SETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void setServiceLevel(final String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public void setUploadLimitKb(final long uploadLimitKb) {
        this.uploadLimitKb = uploadLimitKb;
    }

}
