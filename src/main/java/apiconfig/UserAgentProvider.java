/*
 * Builds user-agent strings once at construction from Build fields, the app's package version and
 * the default locale. It also tracks whether SncConfigManager reports a tablet or a handset. Only
 * the device type can change afterwards, through updateDeviceType.
 */
package apiconfig;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.feature.VersionChecks;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Locale;
import java.util.Objects;

public final class UserAgentProvider {
    /**
     * Either "TABLET" or "HANDSET"; the only field that can change after construction.
     */
    private String deviceType;
    private final String baseUserAgent;
    private final String userAgent;

    public UserAgentProvider(Context context, VersionChecks model, SncConfigManager sncConfigManager, PackageManager packageManager) {
        String handsetType = "HANDSET";
        this.deviceType = sncConfigManager.isTablet() ? "TABLET" : handsetType;
        Objects.requireNonNull(model);
        String manufacturer = Build.MANUFACTURER;
        // E.g. manufacturer "Maker" and model "M1" give "Maker/M1".
        this.baseUserAgent = manufacturer + "/" + resolveModel(model);
        String packageName = context.getPackageName();
        String version;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            // A missing package aborts construction with an unchecked exception.
            throw new RuntimeException(exception);
        }
        // Four format arguments fill the resource string in this order: version name, locale such
        // as "en_US", "Android " plus the release, and the same manufacturer/model pair as
        // baseUserAgent.
        this.userAgent = context.getString(R.string.application_user_agent, version, Locale.getDefault().toString(), "Android " + Build.VERSION.RELEASE, manufacturer + "/" + resolveModel(model));
    }

    // Falls back from model to device to product name when a value is missing.
    private String resolveModel(VersionChecks model) {
        // The model argument is only null-checked; the result comes from Build alone.
        Objects.requireNonNull(model);
        String androidModel = Build.MODEL;
        if (androidModel == null || androidModel.isEmpty()) {
            androidModel = Build.DEVICE;
            if (androidModel == null || androidModel.isEmpty()) {
                androidModel = Build.PRODUCT;
            }
        }
        return androidModel;
    }

    public String getBaseUserAgent() {
        return baseUserAgent;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void updateDeviceType(SncConfigManager sncConfigManager) {
        String handsetType = "HANDSET";
        this.deviceType = sncConfigManager.isTablet() ? "TABLET" : handsetType;
    }
}
