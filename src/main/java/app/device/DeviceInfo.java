package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.util.Locale;

/**
 * The device and account the sync client speaks for: the device's maker and model (as sent to
 * the sync servers), whether a runtime permission is held, and, for a provisioning request, the
 * account's name, token, sign-in type and user id.
 */
public class DeviceInfo {

    static final String PREF_AUTH_TYPE = "authtype";
    static final String PREF_USER_ID = "user_id";

    private final boolean runtimePermissions;
    private final SharedPreferences preferences;
    private final String accountName;
    private final String nabToken;

    /**
     * Device information for permission checks; {@code runtimePermissions} is whether the device
     * grants dangerous permissions at run time (Android 6 and later).
     */
    public DeviceInfo(boolean runtimePermissions) {
        this.runtimePermissions = runtimePermissions;
        this.preferences = null;
        this.accountName = null;
        this.nabToken = null;
    }

    /** The account a provisioning request is made for, with the preferences it is stored in. */
    public DeviceInfo(SharedPreferences preferences, String accountName, String nabToken) {
        this.runtimePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        this.preferences = preferences;
        this.accountName = accountName;
        this.nabToken = nabToken;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The key the device is known by on the sync servers: maker and model, each normalized as
     * {@link #normalize(String)} does, joined by an underscore.
     */
    public static String getDeviceKey() {
        return normalize(getManufacturer()) + "_" + normalize(getModel());
    }

    /** The value as the servers expect device names: trimmed, lower case, spaces as underscores. */
    public static String normalize(String value) {
        if (value == null) {
            return "";
        }
        return value.trim().toLowerCase(Locale.ROOT).replace(' ', '_');
    }

    /**
     * {@link PackageManager#PERMISSION_GRANTED} when the application holds the permission, else
     * {@link PackageManager#PERMISSION_DENIED}. Without run-time permissions every declared
     * permission is held.
     */
    public int checkPermission(Context context, String permission) {
        if (!runtimePermissions) {
            return PackageManager.PERMISSION_GRANTED;
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public String getAccountName() {
        return accountName;
    }

    public String getNabToken() {
        return nabToken;
    }

    /** How the account signed in, as stored with the account; null when unknown. */
    public String getAuthType() {
        return preferences != null ? preferences.getString(PREF_AUTH_TYPE, null) : null;
    }

    /** The account's user id, as stored with the account; null when unknown. */
    public String getUserId() {
        return preferences != null ? preferences.getString(PREF_USER_ID, null) : null;
    }

    // The end point as the sync framework's session store describes it (the session handlers
    // write these keys); each is null when the store has no value, or when there is no store.

    /** The client version the session init handler copied into the store. */
    public String getClientVersion() {
        return preferences != null ? preferences.getString("platfrom_version", null) : null;
    }

    /** The end point id that WSG provisioning stored for this device. */
    public String getEndpointId() {
        return preferences != null ? preferences.getString("device_id", null) : null;
    }

    /** The device name: manufacturer and model. */
    public String getName() {
        return preferences != null ? preferences.getString("device_name", null) : null;
    }

    public String getBaseModel() {
        return preferences != null ? preferences.getString("syncplatform_device_base_model", null) : null;
    }

    /** True when the session store marks this device as a tablet. */
    public boolean isTablet() {
        return preferences != null && preferences.getBoolean("device_tablet_type", false);
    }
}
