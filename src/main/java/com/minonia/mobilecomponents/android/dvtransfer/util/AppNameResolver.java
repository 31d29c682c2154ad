package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.minonia.android.util.Logger;

/**
 * Extracts the application name.
 */
public final class AppNameResolver {

    private final Logger logger;
    private final Context context;

    /**
     * Creates an instance of the {@link AppNameResolver} class.
     *
     * @param logger Logger
     * @param context Context
     */
    public AppNameResolver(final Logger logger, final Context context) {
        this.logger = logger;
        this.context = context;
    }

    /**
     * @return return the application name, or null if the package is not found.
     */
    public String getApplicationName2() {
        String appName = null;
        try {
            final PackageManager lPackageManager = context.getPackageManager();
            // Flags 0 asks for the basic ApplicationInfo of this app's own package.
            ApplicationInfo lAppInfo = lPackageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            appName = lPackageManager.getApplicationLabel( lAppInfo ).toString();
        }
        catch (final PackageManager.NameNotFoundException xNnfe) {
            // A missing package is logged and yields null, so callers must handle a null name.
            logger.e("n", "ERROR in getApplicationName()", xNnfe, new Object[0]);
        }
        return appName;
    }
}
