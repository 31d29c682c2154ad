package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "spm" section of the config JSON, read by Gson. The tagging configuration reads the
 * interval between eligibility checks from it.
 */
public class Spm {

    /** Used when the section carries no interval: one day. */
    public static final long DEFAULT_ELIGIBILITY_CHECK_INTERVAL_SECONDS = 86400L;

    @SerializedName("eligibilityCheckIntervalSeconds")
    private Long eligibilityCheckIntervalSeconds;

    /** Null when the configuration does not carry the value. */
    public Long getEligibilityCheckIntervalSeconds() {
        return eligibilityCheckIntervalSeconds;
    }

    @Override
    public String toString() {
        return "Spm []";
    }
}
