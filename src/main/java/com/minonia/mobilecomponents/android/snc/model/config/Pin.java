/*
 * Describes one pin entry read from JSON, made of domain, value and digest strings. isEmpty lets
 * callers skip an entry whose fields are incomplete. All three fields start as null, so a payload
 * that omits a key leaves that field null.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class Pin {
    
    @SerializedName("digest")
    private String digest;
    @SerializedName("domain")
    private String domain;
    /**
     * Neither value nor digest is checked for format; both are stored exactly as given.
     */
    @SerializedName("value")
    private String value;

    @Override
    public String toString() {
        return "Pin [domain = " + domain + ", value = " + value + ", digest = " + digest + "]";
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // METHODS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Whether any of domain, value or digest is missing.
     */
    public boolean isEmpty() {
        // True as soon as any one field is null. Empty strings count as present, so a Pin with
        // domain "" and the other two fields set returns false.
        return (domain == null || value == null || digest == null);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // GETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public String getDigest() {
        return digest;
    }

    public String getDomain() {
        return domain;
    }

    public String getValue() {
        return value;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // SETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void setDigest(final String digest) {
        this.digest = digest;
    }

    public void setDomain(final String domain) {
        this.domain = domain;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
