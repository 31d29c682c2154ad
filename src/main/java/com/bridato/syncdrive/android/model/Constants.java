package com.bridato.syncdrive.android.model;

/**
 * Constants of the model layer.
 */
public final class Constants {

    private Constants() {
    }

    /**
     * What the result of the last authentication allows: everything, only the offline mode
     * (cached content without the network), or nothing.
     */
    public enum AuthResponseStage {
        ALL_PASS,
        OFFLINE_MODE_ONLY,
        ALL_BLOCKED
    }
}
