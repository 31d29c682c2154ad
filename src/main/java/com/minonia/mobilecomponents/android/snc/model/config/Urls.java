/*
 * Holds the addresses of the urls section as strings that Gson sets from the key in each
 * annotation, including the keys with the _es_US suffix, which map to fields spelt the same way.
 * Most fields have a getter and a setter, so other code can replace an address after parsing;
 * ccpaUrl, privacyPolicyUrl_es_US, termsAndConditionsUrl_es_US and ucsUrl have only getters and
 * take their value from the JSON alone. No address is validated or normalised here: each getter
 * returns the stored string, or null when it is absent.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "urls" section of the config JSON, read by Gson: the addresses of the web pages and services
 * the application opens (help, FAQ, legal pages, registration, upgrade...). The "_es_US" values are
 * the Spanish (US) pages. A value the configuration does not carry stays null.
 */
public class Urls {

    @SerializedName("ccpaUrl")
    private String ccpaUrl;

    @SerializedName("cloudRevokeUrl")
    private String cloudRevokeUrl;

    /**
     * faqUrl and faqsUrl are distinct keys that differ by one letter, and each fills only its own
     * field, so a config that carries only one of them leaves the other null.
     */
    @SerializedName("faqUrl")
    private String faqUrl;

    /**
     * The _es_US values are separate entries, not derived from the base ones: a config with faqUrl
     * but no faqUrl_es_US leaves this null, and nothing here falls back to faqUrl.
     */
    @SerializedName("faqUrl_es_US")
    private String faqUrl_es_US;

    @SerializedName("faqsUrl")
    private String faqsUrl;

    @SerializedName("forgotPasswordUrl")
    private String forgotPasswordUrl;

    @SerializedName("helpUrl")
    private String helpUrl;

    @SerializedName("helpUrl_es_US")
    private String helpUrl_es_US;

    @SerializedName("licenseUrl")
    private String licenseUrl;

    @SerializedName("nabUrl")
    private String nabUrl;

    @SerializedName("privacyPolicyUrl")
    private String privacyPolicyUrl;

    @SerializedName("privacyPolicyUrl_es_US")
    private String privacyPolicyUrl_es_US;

    /**
     * Gson matches the key spelling exactly and with case, so a config that writes
     * "privpolFullUrl" instead of "privpolFullURL" leaves this null; the same holds for
     * searchAndTagLearnMoreURL and ssoLoginURL. This field is also independent of
     * privacyPolicyUrl.
     */
    @SerializedName("privpolFullURL")
    private String privpolFullURL;

    @SerializedName("registrationUrl")
    private String registrationUrl;

    @SerializedName("searchAndTagLearnMoreURL")
    private String searchAndTagLearnMoreURL;

    @SerializedName("serviceUrl")
    private String serviceUrl;

    @SerializedName("sntUrl")
    private String sntUrl;

    @SerializedName("ssoLoginURL")
    private String ssoLoginURL;

    @SerializedName("termsAndConditionsUrl")
    private String termsAndConditionsUrl;

    @SerializedName("termsAndConditionsUrl_es_US")
    private String termsAndConditionsUrl_es_US;

    @SerializedName("ucsUrl")
    private String ucsUrl;

    /**
     * Only a string here; nothing in this class fetches or applies it.
     */
    @SerializedName("unversionedConfigUrl")
    private String unversionedConfigUrl;

    @SerializedName("upgradeUrl")
    private String upgradeUrl;

    @SerializedName("webpageUrl")
    private String webpageUrl;

    public String getCcpaUrl() {
        return ccpaUrl;
    }

    public String getCloudRevokeUrl() {
        return cloudRevokeUrl;
    }

    /**
     * Replaces the parsed value outright with no format check; passing null makes the getter
     * return null from then on.
     */
    public void setCloudRevokeUrl(final String cloudRevokeUrl) {
        this.cloudRevokeUrl = cloudRevokeUrl;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(final String faqUrl) {
        this.faqUrl = faqUrl;
    }

    /**
     * Returns the Spanish (US) value only; this class has no locale logic, so the caller chooses
     * between it and getFaqUrl.
     */
    public String getFaqUrl_es_US() {
        return faqUrl_es_US;
    }

    public void setFaqUrl_es_US(final String faqUrl_es_US) {
        this.faqUrl_es_US = faqUrl_es_US;
    }

    public String getFaqsUrl() {
        return faqsUrl;
    }

    public void setFaqsUrl(final String faqsUrl) {
        this.faqsUrl = faqsUrl;
    }

    public String getForgotPasswordUrl() {
        return forgotPasswordUrl;
    }

    public void setForgotPasswordUrl(final String forgotPasswordUrl) {
        this.forgotPasswordUrl = forgotPasswordUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(final String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getHelpUrl_es_US() {
        return helpUrl_es_US;
    }

    public void setHelpUrl_es_US(final String helpUrl_es_US) {
        this.helpUrl_es_US = helpUrl_es_US;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(final String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public String getNabUrl() {
        return nabUrl;
    }

    public void setNabUrl(final String nabUrl) {
        this.nabUrl = nabUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(final String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    /**
     * Paired with getPrivacyPolicyUrl but without a setter, so overriding the English address
     * through setPrivacyPolicyUrl leaves this Spanish one as the JSON had it.
     */
    public String getPrivacyPolicyUrl_es_US() {
        return privacyPolicyUrl_es_US;
    }

    public String getPrivpolFullURL() {
        return privpolFullURL;
    }

    public void setPrivpolFullURL(final String privpolFullURL) {
        this.privpolFullURL = privpolFullURL;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }

    public void setRegistrationUrl(final String registrationUrl) {
        this.registrationUrl = registrationUrl;
    }

    public String getSearchAndTagLearnMoreURL() {
        return searchAndTagLearnMoreURL;
    }

    public void setSearchAndTagLearnMoreURL(final String searchAndTagLearnMoreURL) {
        this.searchAndTagLearnMoreURL = searchAndTagLearnMoreURL;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(final String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getSntUrl() {
        return sntUrl;
    }

    public void setSntUrl(final String sntUrl) {
        this.sntUrl = sntUrl;
    }

    public String getSsoLoginURL() {
        return ssoLoginURL;
    }

    public void setSsoLoginURL(final String ssoLoginURL) {
        this.ssoLoginURL = ssoLoginURL;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    public void setTermsAndConditionsUrl(final String termsAndConditionsUrl) {
        this.termsAndConditionsUrl = termsAndConditionsUrl;
    }

    /**
     * Like the privacy pair, overriding termsAndConditionsUrl through its setter leaves this
     * Spanish address as it was parsed.
     */
    public String getTermsAndConditionsUrl_es_US() {
        return termsAndConditionsUrl_es_US;
    }

    public String getUcsUrl() {
        return ucsUrl;
    }

    public String getUnversionedConfigUrl() {
        return unversionedConfigUrl;
    }

    public void setUnversionedConfigUrl(final String unversionedConfigUrl) {
        this.unversionedConfigUrl = unversionedConfigUrl;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(final String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    /**
     * A setter only changes this object; a caller that already read the old address keeps that
     * String, since strings cannot change.
     */
    public void setWebpageUrl(final String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, writes each full address, and prints an absent
        // one as "null".
        return "Urls ["
                + "ccpaUrl = " + ccpaUrl
                + ", cloudRevokeUrl = " + cloudRevokeUrl
                + ", faqUrl = " + faqUrl
                + ", faqUrl_es_US = " + faqUrl_es_US
                + ", faqsUrl = " + faqsUrl
                + ", forgotPasswordUrl = " + forgotPasswordUrl
                + ", helpUrl = " + helpUrl
                + ", helpUrl_es_US = " + helpUrl_es_US
                + ", licenseUrl = " + licenseUrl
                + ", nabUrl = " + nabUrl
                + ", privacyPolicyUrl = " + privacyPolicyUrl
                + ", privacyPolicyUrl_es_US = " + privacyPolicyUrl_es_US
                + ", privpolFullURL = " + privpolFullURL
                + ", registrationUrl = " + registrationUrl
                + ", searchAndTagLearnMoreURL = " + searchAndTagLearnMoreURL
                + ", serviceUrl = " + serviceUrl
                + ", sntUrl = " + sntUrl
                + ", ssoLoginURL = " + ssoLoginURL
                + ", termsAndConditionsUrl = " + termsAndConditionsUrl
                + ", termsAndConditionsUrl_es_US = " + termsAndConditionsUrl_es_US
                + ", ucsUrl = " + ucsUrl
                + ", unversionedConfigUrl = " + unversionedConfigUrl
                + ", upgradeUrl = " + upgradeUrl
                + ", webpageUrl = " + webpageUrl
                + "]";
    }
}
