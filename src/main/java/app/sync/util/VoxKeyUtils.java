package app.sync.util;

import android.content.Context;

import com.minonia.android.util.Logger;

import device.contacts.DeviceContactsHelper;

/**
 * The x-vox-key of the sync requests: the device id the device agents are registered with.
 */
public final class VoxKeyUtils {

    private VoxKeyUtils() {
    }

    /**
     * @return the device id, or null when no device helper is available
     */
    public static String getVoxKey(Context context, Logger log) {
        DeviceContactsHelper helper = DeviceContactsHelper.getInstance(log);
        return helper != null ? helper.getDeviceId(context) : null;
    }
}
