package com.minonia.mobilecomponents.android.storage;

import android.content.Context;
import android.os.Environment;

import com.minonia.android.util.Logger;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Handsets whose firmware has a separate phone storage next to the sdcard, reported by
 * Environment.getPhoneStorageDirectory and getPhoneStorageState; the external storage is the sdcard.
 */
public final class HandsetStoragePhone extends HandsetStorageStrategy {

    private final Method getPhoneStorageDirectory;
    private final Method getPhoneStorageState;

    public HandsetStoragePhone(final Logger logger, final Context context) {
        super(logger, context);
        getPhoneStorageDirectory = findMethod(Environment.class, "getPhoneStorageDirectory");
        getPhoneStorageState = findMethod(Environment.class, "getPhoneStorageState");
    }

    /**
     * {@return whether this strategy applies to the handset}
     */
    public boolean isSupported() {
        return getPhoneStorageDirectory != null && getPhoneStorageState != null;
    }

    @Override
    public synchronized void fillStorageDetails(final StorageDetails storageDetails) {
        File phoneDir = null;
        String phoneState = null;
        try {
            phoneDir = (File) getPhoneStorageDirectory.invoke(null);
            phoneState = (String) getPhoneStorageState.invoke(null);
        }
        catch (final Exception e) {
            logger.e("HandsetStorage", "phone storage not readable", e);
        }
        fill(storageDetails, phoneDir, phoneState, Environment.getExternalStorageDirectory(),
                Environment.getExternalStorageState());
    }
}
