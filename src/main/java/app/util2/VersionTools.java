package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.minonia.android.util.Logger;

/**
 * The application's version as the package manager reports it.
 */
public final class VersionTools {

    private VersionTools() {
    }

    /**
     * The version name of the application's package; an empty string when the package manager
     * does not know it.
     */
    public static String getVersionName2(Context context, Logger logger) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            logger.e("NabCoreServices", "VersionTools - getVersionName: package not found", e);
            return "";
        }
    }
}
