package com.minonia.mobilecomponents.android.snc.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The signature info of the configuration files: one signature per file.
 */
public class Signatures {

    @SerializedName("signature")
    private List<Signature> signature;

    /**
     * Never null: a document without signatures gives an empty list.
     */
    public List<Signature> getSignature() {
        return signature != null ? signature : Collections.<Signature>emptyList();
    }

    @Override
    public String toString() {
        return "Signatures [signature = " + signature + "]";
    }
}
