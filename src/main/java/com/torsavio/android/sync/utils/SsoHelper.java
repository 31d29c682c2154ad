/*
 * Detects whether single sign-on can be used on the device and reports which SSO packages are
 * installed. SSO checks first read test overrides: on Android Q and later they come from a content
 * provider's Bundle, and on older versions from Settings.System. A "true" disable flag always
 * turns SSO off; otherwise an emulated token turns it on. Failing both, the code looks for
 * login-client content providers owned by the expected packages, and for one of them it also
 * checks a feature flag. Tablets are turned away before any check, and the carrier-level entry
 * point checks SSO only for unsupported carriers that report no carrier name.
 */
package com.torsavio.android.sync.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.minonia.android.util.Logger;

import app.di.factory3.AndroidSystemInfo;

import clock.TextComparator;

public class SsoHelper {
    private static final String LOG_TAG = "SsoHelper";

    /**
     * Matched against the provider's "disable" column; only this exact value counts as the feature
     * being switched off.
     */
    private static final String MVS_VERIZON_APP_LOGIN_FEATURE_DISABLED = "1";
    private static final String TRUE_VALUE = "true";

    /**
     * Returns "package:version" for each installed SSO package, comma-separated in list order,
     * e.g. "com.pelvatix.mips.services:2.1, com.motricity.verizon.ssoengine:1.0". Missing packages
     * are logged and skipped. Returns "NA" when none is found or there is no PackageManager.
     */
    public static String getSsoEnginePackageWithVersion(Context context, Logger logger) {
        String result = "NA";
        String ssoPackageWithVersion = "";
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            String[] packages = { "com.motricity.verizon.ssodownloadable",
                                  "com.motricity.verizon.ssoengine",
                                  "com.pelvatix.mips.services" };

            for (String packageName : packages) {
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    // A separator goes in only when a package is already listed, so the result
                    // never starts with ", ".
                    if (!TextUtils.isEmpty(ssoPackageWithVersion)) {
                        ssoPackageWithVersion += ", ";
                    }
                    ssoPackageWithVersion += packageName + ":" + packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    logger.e(LOG_TAG, "Exception: %s", e.getMessage());
                }
            }
            if (!TextUtils.isEmpty(ssoPackageWithVersion)) {
                result = ssoPackageWithVersion;
            }
        }
        return result;
    }

    public static Bundle getBundleFromContentResolver(Context context) {
        Bundle bundle = null;
        // Below Q the method returns null, which tells callers to read Settings.System instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean isProviderAvailable = false;
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ProviderInfo info = pm.resolveContentProvider("com.minonia.android.sync.provider", 0);
                if (info != null) {
                    isProviderAvailable = true;
                }
            }
            if (isProviderAvailable) {
                try {
                    // Calls the provider with an empty method name and returns whatever Bundle it
                    // gives back, which may be null; callers then also fall back to
                    // Settings.System.
                    return context.getContentResolver().call("com.minonia.android.sync.provider", "", null, null);
                } catch (Exception e) {
                    // no op
                }
            }
            // Reached only when the provider is missing or the call threw; the empty Bundle makes
            // callers read null values instead of reading Settings.System.
            bundle = new Bundle();
        }
        return bundle;
    }

    public static String getEmulatedSsoToken(Context context) {
        String token = null;
        Bundle extras = getBundleFromContentResolver(context);
        if (extras != null) {
            token = extras.getString("f1.emulate.sso_token");
        } else {
            token = Settings.System.getString(context.getContentResolver(), "f1.emulate.sso_token");
        }
        return token;
    }

    public static String getEmulateDisableSso(Context context) {
        String ssoDisabled = null;
        Bundle extras = getBundleFromContentResolver(context);
        if (extras != null) {
            ssoDisabled = extras.getString("f1.disable.sso");
        } else {
            ssoDisabled = Settings.System.getString(context.getContentResolver(), "f1.disable.sso");
        }
        return ssoDisabled;
    }

    public static boolean shouldDisableSso(Logger logger, Context context) {
        String ssoDisabled = getEmulateDisableSso(context);
        logger.d(LOG_TAG, "ssoDisabled: %s", ssoDisabled);
        return TRUE_VALUE.equals(ssoDisabled);
    }

    public static boolean shouldEmulateSso(Logger logger, Context context) {
        // Each getter queries the provider separately, so one check makes two provider calls.
        String ssoDisabled = getEmulateDisableSso(context);
        String ssoToken = getEmulatedSsoToken(context);
        logger.d(LOG_TAG, "ssoDisabled: %s, emulated token : %s", ssoDisabled, ssoToken);
        // Emulation needs the disable key to be absent; any disable value, even "false", blocks
        // emulation.
        return (ssoDisabled == null && ssoToken != null);
    }

    public static boolean isSsoLoginFeatureEnabled(Context context, Logger logger) {
        Cursor cursor = null;
        try {
            Uri mvsSsoFeatureEnableDisable = Uri.parse("content://com.pelvatix.mips.services.forcedenable/feature/featureName/eap_token");
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(mvsSsoFeatureEnableDisable, null, null, null, null);
            // A missing cursor, no rows, a null column value or any exception all lead to the
            // final return of true, so the feature counts as enabled unless the column reads "1".
            if(cursor != null && cursor.moveToFirst()) {
                String disabledSsoLogin = cursor.getString(cursor.getColumnIndex("disable"));
                if(disabledSsoLogin != null) {
                    return !disabledSsoLogin.equals(MVS_VERIZON_APP_LOGIN_FEATURE_DISABLED);
                }
            }
        } catch (Exception e) {
            logger.e(LOG_TAG, "Exception: %s", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    public static boolean isSsoServiceAvailable(Logger logger, Context context) {
        // The disable override is checked first, so it wins over both emulation and installed
        // packages.
        if (shouldDisableSso(logger, context)) {
            return false;
        }
        if (shouldEmulateSso(logger, context)) {
            return true;
        }
        PackageManager pm = context.getPackageManager();
        if(pm != null) {
            String authority = "com.pelvatix.loginclient";
            String usMsdkAuthority = "com.pelvatix.services.loginclient";
            // The first authority counts only when it is owned by one of the two listed packages;
            // a provider owned by another package is ignored.
            ProviderInfo info = pm.resolveContentProvider(authority, 0);
            if (info != null) {
                String packageName = info.packageName;
                if("com.motricity.verizon.ssodownloadable".equals(packageName) || "com.motricity.verizon.ssoengine".equals(packageName)) {
                    logger.d(LOG_TAG, "VerizonClientLoginService(%s) found", packageName);
                    return true;
                }
            }
            ProviderInfo infoMsdk = pm.resolveContentProvider(usMsdkAuthority, 0);
            if (infoMsdk != null) {
                String packageName = infoMsdk.packageName;
                // The second authority also needs the feature flag; if the flag reads "1", this
                // path fails and the method returns false.
                if ("com.pelvatix.mips.services".equals(packageName) && isSsoLoginFeatureEnabled(context, logger)) {
                    logger.d(LOG_TAG, "VerizonClientLoginService(%s) found", packageName);
                    return true;
                }
            }
        }
        logger.d(LOG_TAG, "VerizonClientLoginService Not Found");
        return false;
    }

    /**
     * Checks if the carrier is supported or sso service available
     * @param isTablet   is the device tablet or not
     * @param logcat     Logging instance
     * @param context    Android context
     * @return status    {@link Boolean} True or False if sso service is available
     */
    public static boolean isCarrierVerizonOrSsoServiceAvailable(boolean isTablet, Logger logcat, Context context, AndroidSystemInfo systemInfo, TextComparator textComparator) {
        // A supported carrier returns true without any SSO lookup.
        boolean available = systemInfo.isCarrierSupported();
        String carrierName = null;
        if(!available) {
            carrierName = systemInfo.getProperty("device_carrier_name");
            // SSO is checked only when the carrier name is empty or missing; an unsupported
            // carrier that reports a name returns false.
            if (TextUtils.isEmpty(carrierName)) {
                if (isSsoServiceAvailable(isTablet, logcat, context)) {
                    available = true;
                }
            }
        }
        return available;
    }

    /**
     * Checks if it is sso service available
     * @param isTablet   is the device tablet or not
     * @param logcat     Logging instance
     * @param context    Android context
     * @return status    {@link Boolean} True or False if sso service is available
     */
    public static boolean isSsoServiceAvailable(boolean isTablet, Logger logcat, Context context) {
        // Tablets return false before the override checks, so even an emulated token cannot enable
        // SSO on a tablet.
        if (isTablet) {
            String errorMsg = "VerizonClientLoginService support is not available for Tablet";
            logcat.d(LOG_TAG, errorMsg);
            return false;
        }
        return isSsoServiceAvailable(logcat, context);
    }


    private SsoHelper() {}
}
