package app.device;

import android.content.Context;

import app.session4.SharedPreferencesSessionStore;
import app.session4.SystemSessionStore;
import bundle.BundleContext;

/**
 * Device settings kept in the sync session: whether this device is set up as a tablet (companion)
 * device, the "device_tablet_type" flag of the {@link SystemSessionStore} registered with the
 * sync framework.
 */
public final class DevicePreferences {

    static final String KEY_DEVICE_TABLET_TYPE = "device_tablet_type";

    private DevicePreferences() {
    }

    /**
     * Whether the device is a tablet, read from the session store the context holds on every call;
     * false when no context or session store is available or the flag was never set.
     */
    public static boolean isTablet(BundleContext context) {
        if (context == null) {
            return false;
        }
        SystemSessionStore session = (SystemSessionStore) context.getService(SystemSessionStore.class.getName());
        return session != null && Boolean.TRUE.equals(session.getBoolean(KEY_DEVICE_TABLET_TYPE, false));
    }

    /**
     * Whether the device is a tablet, read from the session store kept in the application's
     * preferences; false when no context is given or the flag was never set.
     */
    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        SystemSessionStore session = new SharedPreferencesSessionStore(context);
        return Boolean.TRUE.equals(session.getBoolean(KEY_DEVICE_TABLET_TYPE, false));
    }
}
