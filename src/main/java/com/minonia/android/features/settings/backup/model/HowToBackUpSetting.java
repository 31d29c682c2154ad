package com.minonia.android.features.settings.backup.model;

/**
 * Over which networks the back-up may run.
 */
public enum HowToBackUpSetting {
    /** Back up over Wi-Fi only. */
    WIFI,
    /** Back up over Wi-Fi and mobile data. */
    WIFI_AND_MOBILE
}
