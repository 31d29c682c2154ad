/*
 * Carries Verizon-specific configuration that Gson deserializes: a list of per-service-level
 * upload size limits and the tag-and-search settings. Neither field has a default, so each stays
 * null when its key is absent.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;
import com.minonia.mobilecomponents.android.snc.model.VerizonTagAndSearch;

import java.util.Collections;
import java.util.List;

public class Verizon {

    @SerializedName("serviceLevelUploadSizeLimits")
    private List<ServiceLevelUploadSizeLimit> serviceLevelUploadSizeLimits;

    @SerializedName("tagAndSearch")
    private VerizonTagAndSearch verizonTagAndSearch;

    /**
     * Returns an immutable empty list when the key was absent or null, so callers can iterate
     * without a null check. Adding to that empty list throws UnsupportedOperationException.
     */
    public List<ServiceLevelUploadSizeLimit> getServiceLevelUploadSizeLimits() {
        return serviceLevelUploadSizeLimits != null ?
                serviceLevelUploadSizeLimits : Collections.<ServiceLevelUploadSizeLimit>emptyList();
    }

    /**
     * Unlike the list getter, this can return null.
     */
    public VerizonTagAndSearch getVerizonTagAndSearch() {
        return verizonTagAndSearch;
    }

    public void setServiceLevelUploadSizeLimits(List<ServiceLevelUploadSizeLimit>
            serviceLevelUploadSizeLimits) {
        this.serviceLevelUploadSizeLimits = serviceLevelUploadSizeLimits;
    }

    public void setVerizonTagAndSearch(VerizonTagAndSearch verizonTagAndSearch) {
        this.verizonTagAndSearch = verizonTagAndSearch;
    }

    @Override
    public String toString(){
        // Appends the raw fields, so an absent list prints as "null" rather than the empty list
        // the getter returns.
        StringBuilder builder = new StringBuilder();
        builder.append("Verizon [serviceLevelUploadSizeLimits = ")
        .append(serviceLevelUploadSizeLimits)
        .append("][verizonTagAndSearch = ")
        .append(verizonTagAndSearch)
        .append("]");
        return builder.toString();
    }
}
