package com.minonia.mobilecomponents.android.storage;

import android.content.Context;
import android.os.Environment;

import com.minonia.android.util.Logger;

import java.io.File;

/**
 * Handsets that report a removable volume (the sdcard) among the app's external files folders; the
 * primary external storage is then the phone storage and the card's root the external storage.
 */
public final class HandsetStorageRemovable extends HandsetStorageStrategy {

    public HandsetStorageRemovable(final Logger logger, final Context context) {
        super(logger, context);
    }

    /**
     * {@return whether this strategy applies to the handset}
     */
    public boolean isSupported() {
        return findRemovableFilesDir() != null;
    }

    @Override
    public void fillStorageDetails(final StorageDetails storageDetails) {
        final File filesDir = findRemovableFilesDir();
        if (filesDir == null) {
            fill(storageDetails, null, null, Environment.getExternalStorageDirectory(), Environment.getExternalStorageState());
            return;
        }
        // the app's folder is <volume root>/Android/data/<package>/files
        final String path = filesDir.getAbsolutePath();
        final int index = path.indexOf("/Android/");
        final File root = index > 0 ? new File(path.substring(0, index)) : filesDir;
        fill(storageDetails, Environment.getExternalStorageDirectory(), Environment.getExternalStorageState(),
                root, Environment.getExternalStorageState(filesDir));
    }
}
