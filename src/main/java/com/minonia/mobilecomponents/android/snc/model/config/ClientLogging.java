package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "clientLogging" section: where and for how long client logs are sent, and the key they are encrypted with. Read from the config JSON by Gson;
 * a value the configuration does not carry keeps its Java default.
 */
public class ClientLogging {

    @SerializedName("emailRecipient")
    private String emailRecipient;

    @SerializedName("encryptionKey")
    private String encryptionKey;

    @SerializedName("timeOutDays")
    private int timeOutDays;

    public String getEmailRecipient() {
        return emailRecipient;
    }

    public void setEmailRecipient(final String emailRecipient) {
        this.emailRecipient = emailRecipient;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(final String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public int getTimeOutDays() {
        return timeOutDays;
    }

    public void setTimeOutDays(final int timeOutDays) {
        this.timeOutDays = timeOutDays;
    }

    @Override
    public String toString() {
        return "ClientLogging [emailRecipient = " + emailRecipient
                + ", encryptionKey = " + encryptionKey
                + ", timeOutDays = " + timeOutDays
                + "]";
    }
}
