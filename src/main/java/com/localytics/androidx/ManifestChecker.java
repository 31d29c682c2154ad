/*
 * Asks the package manager about the host app's own package to report whether a permission is
 * declared or requested, and whether given activity, receiver or service components are present
 * and enabled. Each public check fetches PackageInfo with only the flags it needs through
 * getPackageInfo2, which logs and returns null on failure, and a null result makes the check
 * return false. Component checks include disabled components in the query and then decide
 * enablement in isComponentEnabled, where a runtime setting overrides the manifest flag. Subclass
 * checks load classes by name and match declared components that extend the given class without
 * being it.
 */
package com.localytics.androidx;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

final class ManifestChecker {

    /**
     * Catches Throwable, so any failure from the package manager, errors included, is logged at
     * WARN and becomes null instead of propagating.
     */
    private static PackageInfo getPackageInfo2(final Context context, final int flags, final Logger logger) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (Throwable e1) {
            logger.log(Logger.LogLevel.WARN, "Failed to retrieve package info.", e1);
        }
        return null;
    }

    static boolean hasPushTrackingActivity(final Context context, final Logger logger) {
        // GET_DISABLED_COMPONENTS keeps components that are disabled in the manifest in the list,
        // so their runtime enabled setting can still be consulted.
        PackageInfo packageInfo = getPackageInfo2(context, PackageManager.GET_ACTIVITIES |
            PackageManager.GET_DISABLED_COMPONENTS, logger);
        return packageInfo != null && hasEnabledComponent(context, packageInfo.activities,
            "com.localytics.androidx.PushTrackingActivity");
    }

    /**
     * The first component whose name matches clazz ignoring case decides the result by its enabled
     * state; a null array or no match gives false.
     */
    private static boolean hasEnabledComponent(final Context context, final ComponentInfo[] activities, final String clazz) {
        if (activities != null) {
            for (ComponentInfo component : activities) {
                if (clazz.equalsIgnoreCase(component.name)) {
                    return isComponentEnabled(context, component);
                }
            }
        }
        return false;
    }

    private static boolean hasEnabledSubclassComponent(final Context context, final ComponentInfo[] receivers, final String clazz) {
        try {
            // If the base class cannot be loaded the method returns false; declared components
            // whose class cannot be loaded are skipped.
            Class clazzz = Class.forName(clazz);
            if (receivers != null) {
                for (ComponentInfo receiver : receivers) {
                    try {
                        Class candidate = Class.forName(receiver.name);
                        // The first loadable strict subclass decides the result, so a later
                        // enabled subclass is ignored when the first one is disabled; the name
                        // comparison is case-sensitive.
                        if (clazzz.isAssignableFrom(candidate) && !receiver.name.equals(clazz)) {
                            return isComponentEnabled(context, receiver);
                        }
                    } catch (ClassNotFoundException | NoClassDefFoundError ign) {
                        // Ignore
                    }
                }
            }
        } catch (ClassNotFoundException | NoClassDefFoundError ignore) {
        }
        return false;
    }

    private static boolean isComponentEnabled(final Context context, final ComponentInfo component) {
        // The component name is built against this context's package, so the lookup refers to a
        // component of the calling app.
        ComponentName receiver = new ComponentName(context, component.name);
        int enabled = context.getPackageManager().getComponentEnabledSetting(receiver);
        // Example: a receiver disabled in the manifest but set to ENABLED at runtime returns true
        // here without the manifest flag being read.
        if (enabled != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            if (enabled == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                return true;
            }
            if (enabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                return false;
            }
        }
        /*
         * The default, user-disabled and disabled-until-used states fall back to the
         * enabled flag declared in the manifest.
         */
        return component.isEnabled();
    }

    /**
     * Matches case-insensitively against both permissions the app defines and permissions it
     * requests; a match in either returns true.
     */
    static boolean hasPermission(final Context context, final String permission, final Logger logger) {
        PackageInfo packageInfo = getPackageInfo2(context, PackageManager.GET_PERMISSIONS, logger);
        if (packageInfo != null) {
            if (packageInfo.permissions != null) {
                for (PermissionInfo permissionInfo : packageInfo.permissions) {
                    if (permission.equalsIgnoreCase(permissionInfo.name)) {
                        return true;
                    }
                }
            }
            if (packageInfo.requestedPermissions != null) {
                for (String requestedPermission : packageInfo.requestedPermissions) {
                    if (permission.equalsIgnoreCase(requestedPermission)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static boolean hasLocationUpdateReceiver(final Context context, final Logger logger) {
        PackageInfo packageInfo = getPackageInfo2(context,
            PackageManager.GET_RECEIVERS | PackageManager.GET_DISABLED_COMPONENTS, logger);
        return packageInfo != null && hasEnabledComponent(context, packageInfo.receivers,
            "com.localytics.android.LocationUpdateReceiver");
    }

    static boolean hasLocationUpdateReceiverSubclass(final Context context, final Logger logger) {
        PackageInfo packageInfo = getPackageInfo2(context,
            PackageManager.GET_RECEIVERS | PackageManager.GET_DISABLED_COMPONENTS, logger);
        return packageInfo != null && hasEnabledSubclassComponent(context, packageInfo.receivers,
            "com.localytics.android.LocationUpdateReceiver");
    }

    /**
     * Unlike hasPermission, only requested permissions count, not those the app itself defines.
     */
    static boolean hasRequestedPermission(final Context context, final String permission, final Logger logger) {
        PackageInfo packageInfo = getPackageInfo2(context, PackageManager.GET_PERMISSIONS, logger);
        if (packageInfo != null) {
            if (packageInfo.requestedPermissions != null) {
                for (String requestedPermission : packageInfo.requestedPermissions) {
                    if (permission.equalsIgnoreCase(requestedPermission)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * service is compared to each declared service's class name ignoring case.
     */
    static boolean hasService(final Context context, final String service, final Logger logger) {
        PackageInfo packageInfo = getPackageInfo2(context,
            PackageManager.GET_SERVICES | PackageManager.GET_DISABLED_COMPONENTS, logger);
        return packageInfo != null && hasEnabledComponent(context, packageInfo.services, service);
    }

    static boolean hasServiceSubclass(final Context context, final String service, final Logger logger) {
        PackageInfo packageInfo = getPackageInfo2(context,
            PackageManager.GET_SERVICES | PackageManager.GET_DISABLED_COMPONENTS, logger);
        return packageInfo != null && hasEnabledSubclassComponent(context, packageInfo.services, service);
    }

}
