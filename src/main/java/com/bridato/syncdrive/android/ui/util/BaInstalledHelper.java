package com.bridato.syncdrive.android.ui.util;

import android.content.pm.PackageManager;

import com.minonia.android.util.Logger;

/**
 * Tells whether the BA app is installed on the device. MainMenuActivity asks it before offering the
 * dialog about that app's existing media.
 */
public final class BaInstalledHelper {

    private static final String TAG = "BaInstalledHelper";

    /**
     * Package of the BA app.
     */
    static final String BA_PACKAGE_NAME = "com.torsavio.android.sync.baclient";

    private final Logger logger;
    private final PackageManager packageManager;

    public BaInstalledHelper(final Logger logger, final PackageManager packageManager) {
        this.logger = logger;
        this.packageManager = packageManager;
    }

    /**
     * Returns true when the package manager knows the BA package; false when it is not installed.
     */
    public boolean isInstalled() {
        boolean installed;
        try {
            packageManager.getPackageInfo(BA_PACKAGE_NAME, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        logger.d(TAG, "isInstalled: %b", installed);
        return installed;
    }
}
