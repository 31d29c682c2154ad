/*
 * Holds registration, payment and plan settings read from JSON, with defaults for URL paths,
 * timeouts, a popup display limit and an empty-account usage figure. Both timeouts are stored as
 * strings and converted to long only when read. A value that is not a whole number is therefore
 * accepted at load time and fails only at the getter. The three full URLs have no default and stay
 * null unless the JSON provides them.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class Ott {
    /**
     * Default value for empty DV accounts, in bytes
     */
    public static final long DEFAULT_DV_EMPTY_USAGE_IN_BYTES = 1024L;

    /**
     * Response URL path
     */
    @SerializedName("responseUrlPath")
    private String responseUrlPath = "/rp/saml/SSO";
    /**
     * Registration URL path
     */
    @SerializedName("registrationUrlPath")
    private String registrationUrlPath = "/rp/saml";
    /**
     * Registration page session timeout
     */
    @SerializedName("registrationPageSessionTimeoutMinutes")
    private String registrationPageSessionTimeoutMinutes = "14";
    /**
     * Cloud for life flag
     */
    @SerializedName("cloudForLifeEnabled")
    private boolean cloudForLifeEnabled = true;
    /**
     * Registration global session timeout
     */
    @SerializedName("registrationGlobalTimeoutMinutes")
    private String registrationGlobalTimeoutMinutes = "59";
    /**
     * Payment URL
     */
    @SerializedName("paymentURL")
    private String paymentURL;
    /**
     * Registration URL
     */
    @SerializedName("registrationURL")
    private String registrationURL;
    /**
     * my plan URL
     */
    @SerializedName("myPlanURL")
    private String myPlanURL;

    /**
     * How many times to show OTT popup
     */
    @SerializedName("popupMaxDisplayCount")
    private int popupMaxDisplayCount = 1;

    /**
     * Default empty account usage
     */
    @SerializedName("dvDefaultEmptyAccountUsageInBytes")
    private long dvDefaultEmptyAccountUsageInBytes = DEFAULT_DV_EMPTY_USAGE_IN_BYTES;

    @Override
    public String toString() {
        // Prints only the two paths, the cloud flag and two of the URLs. Because it calls neither
        // timeout getter, it cannot throw on a non-numeric timeout.
        return "Ott [ottResponseUrlPath = " + this.getResponseUrlPath() + ", ottRegistrationUrlPath = " + this.getRegistrationUrlPath() + ", ottCloudForLifeEnabled = "
                + this.isCloudForLifeEnabled() + ", ottPaymentURL = " + this.getPaymentURL() + ", ottRegistrationURL = " + this.getRegistrationURL() + "]";
    }


    /**
     * Defaults to the class constant of 1024 bytes when the JSON key is absent.
     */
    public long getDvDefaultEmptyAccountUsageInBytes() {
        return dvDefaultEmptyAccountUsageInBytes;
    }

    public String getMyPlanURL() {
        return myPlanURL;
    }

    /**
     * Reads the popupMaxDisplayCount key; the default is 1.
     */
    public int getOttPopupMaxDisplayCount() {
        return popupMaxDisplayCount;
    }

    public String getPaymentURL() {
        return paymentURL;
    }

    public long getRegistrationGlobalTimeoutMinutes() {
        // Parses the stored string on every call: the default "59" yields 59L. A value with a
        // fraction or letters, such as "59.5" or "1h", or a null set through the setter, makes
        // Long.parseLong throw NumberFormatException here, not when the JSON is loaded.
        return Long.parseLong(registrationGlobalTimeoutMinutes);
    }

    public long getRegistrationPageSessionTimeoutMinutes() {
        // Uses the same parsing as the global timeout: the default "14" yields 14L, and a
        // non-numeric or null value throws NumberFormatException on each call.
        return Long.parseLong(registrationPageSessionTimeoutMinutes);
    }

    public String getRegistrationURL() {
        return registrationURL;
    }

    public String getRegistrationUrlPath() {
        return registrationUrlPath;
    }

    public String getResponseUrlPath() {
        return responseUrlPath;
    }

    public boolean isCloudForLifeEnabled() {
        return cloudForLifeEnabled;
    }

    public void setCloudForLifeEnabled(boolean cloudForLifeEnabled) {
        this.cloudForLifeEnabled = cloudForLifeEnabled;
    }

    public void setDvDefaultEmptyAccountUsageInBytes(long dvDefaultEmptyAccountUsageInBytes) {
        this.dvDefaultEmptyAccountUsageInBytes = dvDefaultEmptyAccountUsageInBytes;
    }

    public void setMyPlanURL(String myPlanURL) {
        this.myPlanURL = myPlanURL;
    }

    public void setOttPopupMaxDisplayCount(int popupMaxDisplayCount) {
        this.popupMaxDisplayCount = popupMaxDisplayCount;
    }

    public void setPaymentURL(String paymentURL) {
        this.paymentURL = paymentURL;
    }

    /**
     * Stores the text as given with no check, so an invalid value only surfaces when the matching
     * getter parses it.
     */
    public void setRegistrationGlobalTimeoutMinutes(String registrationGlobalTimeoutMinutes) {
        this.registrationGlobalTimeoutMinutes = registrationGlobalTimeoutMinutes;
    }

    public void setRegistrationPageSessionTimeoutMinutes(String registrationPageSessionTimeoutMinutes) {
        this.registrationPageSessionTimeoutMinutes = registrationPageSessionTimeoutMinutes;
    }

    public void setRegistrationURL(String registrationURL) {
        this.registrationURL = registrationURL;
    }

    public void setRegistrationUrlPath(String registrationUrlPath) {
        this.registrationUrlPath = registrationUrlPath;
    }

    public void setResponseUrlPath(String responseUrlPath) {
        this.responseUrlPath = responseUrlPath;
    }
}
