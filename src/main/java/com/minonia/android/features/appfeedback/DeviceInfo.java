/*
 * Holds the app version and client id, read from Utilities at construction and exposed through
 * getters.
 */
package com.minonia.android.features.appfeedback;

import android.os.Build;

import appinfo.Utilities;
import apiconfig.SncConfigManager;

public final class DeviceInfo {
    private String appVersion;
    private String clientId;

    public final String getClientId() {
        return clientId;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public DeviceInfo(SncConfigManager sncConfigManager, InstallationId installationId, Utilities utilities) {
        appVersion = utilities.getAppVersion();
        clientId = utilities.getClientId();
        // Because of this call, building a DeviceInfo can create and read the INSTALLATION file on
        // the constructing thread.
        installationId.getInstallationId();
        sncConfigManager.isTablet();
        String MANUFACTURER = Build.MANUFACTURER;
        String MODEL = Build.MODEL;
        if (MODEL == null || MODEL.isEmpty()) {
            String DEVICE = Build.DEVICE;
            if (DEVICE == null || DEVICE.isEmpty()) {
                String PRODUCT = Build.PRODUCT;
            }
        }
    }
}
