package com.minonia.mobilecomponents.android.snc.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signature of one configuration file: the file's name, the url of the public key that checks
 * it, and the Base64 signature value.
 */
public class Signature {

    @SerializedName("filename")
    private String filename;
    @SerializedName("publickey")
    private String publickey;
    @SerializedName("value")
    private String value;

    public String getFilename() {
        return filename;
    }

    public String getPublickey() {
        return publickey;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Signature [filename = " + filename + ", publickey = " + publickey + ", value = " + value + "]";
    }
}
