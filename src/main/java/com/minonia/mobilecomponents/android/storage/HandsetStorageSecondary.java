package com.minonia.mobilecomponents.android.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.minonia.android.util.Logger;

import java.io.File;

/**
 * Handsets that name their sdcard in the SECONDARY_STORAGE environment variable; the primary
 * external storage is then the phone storage and the card the external storage.
 */
public final class HandsetStorageSecondary extends HandsetStorageStrategy {

    public HandsetStorageSecondary(final Logger logger, final Context context) {
        super(logger, context);
    }

    /**
     * {@return the first readable folder listed in SECONDARY_STORAGE, or null}
     */
    private File findSecondaryStorage() {
        final String paths = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(paths)) {
            for (final String path : paths.split(File.pathSeparator)) {
                final File dir = new File(path);
                if (dir.isDirectory() && dir.canRead()) {
                    return dir;
                }
            }
        }
        return null;
    }

    /**
     * {@return whether this strategy applies to the handset}
     */
    public boolean isSupported() {
        return findSecondaryStorage() != null;
    }

    @Override
    public void fillStorageDetails(final StorageDetails storageDetails) {
        final File card = findSecondaryStorage();
        if (card == null) {
            fill(storageDetails, null, null, Environment.getExternalStorageDirectory(), Environment.getExternalStorageState());
        }
        else {
            fill(storageDetails, Environment.getExternalStorageDirectory(), Environment.getExternalStorageState(),
                    card, Environment.getExternalStorageState(card));
        }
    }
}
