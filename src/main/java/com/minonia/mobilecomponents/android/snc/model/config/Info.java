/*
 * Carries basic settings read from JSON: a name, an operator code, a country, a numeric mcc value,
 * a service label, a grant type, a licence publication timestamp string and two flags. Each field
 * starts with a built-in default that stays in place when its JSON key is absent, because Gson can
 * use the implicit no-arg constructor. The setters for the flags and the mcc value take boxed
 * types.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * Basic information
 */
public class Info {

    @SerializedName("name")
    private String name = "DemoDrive";

    @SerializedName("opCo")
    private String opCo = "us";

    @SerializedName("country")
    private String country = "US";

    /**
     * The JSON key is the lower-case mcc, while the accessors use MCC. Gson matches on the key,
     * not on the field or method name.
     */
    @SerializedName("mcc")
    private long mCC = 310;

    /**
     * Browser registration flag
     */
    @SerializedName("browseRegistration")
    private boolean browseRegistration = true;

    /**
     * Service
     */
    @SerializedName("service")
    private String service = "DV";

    /**
     * Whether MSISDN enriched authentication is allowed
     */
    @SerializedName("allowMSISDNEnrichedAuth")
    private boolean allowMSISDNEnrichedAuth = false;

    /**
     * Grant type
     */
    @SerializedName("granttype")
    private String granttype = "client_credentials";

    /**
     * Date on which the licence was published
     */
    @SerializedName("licencePublished")
    private String licencePublished = "2016-08-30T00:00:00Z";


    @Override
    public String toString() {
        // Builds its text through the getters and leaves out licencePublished, so that value never
        // appears in this string.
        return "Info [name = " + this.getName() + ", opCo = " + this.getOpCo() + ", country = " + this.getCountry() + ", mcc = " + this.getMCC() + ", browseRegistration = "
                + this.getBrowseRegistration() + ", service = " + this.getService() + ", allowMSISDNEnrichedAuth = " + this.getAllowMSISDNEnrichedAuth()
                + ", granttype = " + this.getGranttype() + "]";
    }

    public boolean getAllowMSISDNEnrichedAuth() {
        return allowMSISDNEnrichedAuth;
    }

    public boolean getBrowseRegistration() {
        return browseRegistration;
    }

    public String getCountry() {
        return country;
    }

    public String getGranttype() {
        return granttype;
    }

    /**
     * Returned as the raw string; nothing in this class parses it.
     */
    public String getLicencePublished() {
        return licencePublished;
    }

    public long getMCC() {
        return mCC;
    }

    public String getName() {
        return name;
    }

    public String getOpCo() {
        return opCo;
    }

    public String getService() {
        return service;
    }

    /**
     * The parameter is a boxed Boolean that is unboxed into a primitive field, so passing null
     * throws a NullPointerException.
     */
    public void setAllowMSISDNEnrichedAuth(Boolean allowMSISDNEnrichedAuth) {
        this.allowMSISDNEnrichedAuth = allowMSISDNEnrichedAuth;
    }

    public void setBrowseRegistration(Boolean browseRegistration) {
        this.browseRegistration = browseRegistration;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGranttype(String granttype) {
        this.granttype = granttype;
    }

    public void setLicencePublished(String licencePublished) {
        this.licencePublished = licencePublished;
    }

    /**
     * Follows the same unboxing rule: a null Long throws a NullPointerException, and any other
     * value is stored unchanged.
     */
    public void setMCC(Long mcc) {
        this.mCC = mcc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpCo(String opCo) {
        this.opCo = opCo;
    }

    public void setService(String service) {
        this.service = service;
    }

}
