/*
 * Reads and switches the enabled state of the PrintShopCloudActivity component under a given
 * package, building its ComponentName from that package and the activity's class name. The numbers
 * are PackageManager constants: 1 enabled, 2 disabled, flag 1 keeps the app running.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class PrintShopComponentUtils
{
    private static ComponentName componentNameOf(final String packageName) {
        return new ComponentName(packageName, PrintShopCloudActivity.class.getName());
    }

    public static boolean isComponentEnabled(final PackageManager packageManager, final String packageName) {
        // Only an explicit enabled state counts, so a component still at its manifest default (0)
        // reports false.
        return 1 == packageManager.getComponentEnabledSetting(componentNameOf(packageName));
    }

    public static void disableComponent(final PackageManager packageManager, final String packageName) {
        packageManager.setComponentEnabledSetting(componentNameOf(packageName), 2, 1);
    }

    public static void enableComponent(final PackageManager packageManager, final String packageName) {
        packageManager.setComponentEnabledSetting(componentNameOf(packageName), 1, 1);
    }
}
