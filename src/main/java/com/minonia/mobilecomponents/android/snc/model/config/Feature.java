/*
 * Represents one named entry of a feature list with two flags, built either directly through its
 * constructor or by Gson from JSON.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * An item in the configuration feature array.
 */
public class Feature {
    /**
     * The fields have no initializers, so a key missing from the JSON leaves the name null and
     * each flag false.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("enablementCheck")
    private boolean enablementCheck;

    public Feature(String name, boolean enabled, boolean enablementCheck) {
        this.name = name;
        this.enabled = enabled;
        this.enablementCheck = enablementCheck;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEnablementCheck() {
        return enablementCheck;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnablementCheck(boolean enablementCheck) {
        this.enablementCheck = enablementCheck;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        // The name is wrapped in single quotes, so a null name prints as 'null'.
        final StringBuilder sb = new StringBuilder("Feature{");
        sb.append("name='").append(name).append('\'');
        sb.append(", enabled=").append(enabled);
        sb.append(", enablementCheck=").append(enablementCheck);
        sb.append('}');
        return sb.toString();
    }
}
