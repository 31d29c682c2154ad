/*
 * Carries SAML login settings read from JSON through Gson: two URL paths, a feature switch and a
 * timeout value. Each has a default that remains when the payload omits its key. Getters return
 * fields as stored, and setters overwrite them without checks.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class Saml {

    @SerializedName(value = "loginUrlPath")
    private String loginUrlPath = "/wsg-nab-ext/saml/login";

    @SerializedName(value = "responseUrlPath")
    private String responseUrlPath = "/wsg-nab-ext/saml/SSO";

    /**
     * This is a boxed Boolean, unlike the primitive flags in Salt and ShareAs. An explicit JSON
     * null or setSamlFeatureEnabled(null) stores null, and isSamlFeatureEnabled then returns null.
     * Unboxing that in a condition such as if (saml.isSamlFeatureEnabled()) throws
     * NullPointerException; compare with Boolean.TRUE.equals(...) to treat null as false.
     */
    @SerializedName(value = "samlFeatureEnabled")
    private Boolean samlFeatureEnabled = true;

    @SerializedName(value = "timeoutValue")
    private long timeoutValue = 300000;

    @Override
    public String toString() {
        return "Saml [samlFeatureEnabled = " + isSamlFeatureEnabled() + ", samlResponseUrlPath = " + getResponseUrlPath() + ", samlTimeoutValue = " + getTimeoutValue()
                + ", samlLoginUrlPath = " + getLoginUrlPath() + "]";
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // GETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public String getLoginUrlPath() {
        return loginUrlPath;
    }

    public String getResponseUrlPath() {
        return responseUrlPath;
    }

    public long getTimeoutValue() {
        return timeoutValue;
    }

    public Boolean isSamlFeatureEnabled() {
        return samlFeatureEnabled;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // SETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void setLoginUrlPath(final String loginUrlPath) {
        this.loginUrlPath = loginUrlPath;
    }

    public void setResponseUrlPath(final String responseUrlPath) {
        this.responseUrlPath = responseUrlPath;
    }

    public void setSamlFeatureEnabled(final Boolean samlFeatureEnabled) {
        this.samlFeatureEnabled = samlFeatureEnabled;
    }

    public void setTimeoutValue(final long timeoutValue) {
        this.timeoutValue = timeoutValue;
    }

}
