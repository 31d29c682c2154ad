package features;

import android.os.Build;
import android.os.Environment;

/**
 * Switches that depend on the platform the app runs on.
 */
public class FeatureFlags {

    /**
     * A platform switch that is either on or off.
     */
    public interface Flag {
        boolean isEnabled();
    }

    /**
     * On when the app runs under Android scoped storage: Android Q (API 29) or later without the
     * legacy external storage mode.
     */
    public static final Flag scopedStorage = new Flag() {
        @Override
        public boolean isEnabled() {
            return Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy();
        }
    };

    public FeatureFlags() {
    }
}
