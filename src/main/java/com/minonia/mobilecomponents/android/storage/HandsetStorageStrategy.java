package com.minonia.mobilecomponents.android.storage;

import android.content.Context;
import android.os.Environment;

import com.minonia.android.util.Logger;

import java.io.File;

/**
 * Base of the storage strategies that {@link HandsetStorageHandler} chooses from: each one tells
 * whether it applies to this handset and fills the storage details the way it sees the storage.
 */
abstract class HandsetStorageStrategy extends ReflectiveStorageBase {

    protected final Context context;

    protected HandsetStorageStrategy(final Logger logger, final Context context) {
        super(logger);
        this.context = context;
    }

    /**
     * Fills the given details with this strategy's view of the storage.
     */
    public abstract void fillStorageDetails(StorageDetails storageDetails);

    /**
     * Fills the details; a null phone directory means the handset has no separate phone storage.
     */
    protected final void fill(final StorageDetails details, final File phoneDir, final String phoneState,
            final File externalDir, final String externalState) {
        details.setSupportsPhoneStorage(phoneDir != null);
        details.setPhoneStorageDirectory(phoneDir);
        details.setPhoneStorageState(phoneDir == null ? null : phoneState);
        details.setExternalStorageDirectory(externalDir);
        details.setExternalStorageState(externalState);
        details.markSupportsExternalStorage();
        try {
            details.setApplicationStorageDirectory(context.getExternalFilesDir(null));
        }
        catch (final NullPointerException e) {
            logger.e("HandsetStorage", "Exception while calling setApplicationStorageDirectory", e);
        }
        logger.d("HandsetStorage", "%s: %s", getClass().getSimpleName(), details);
    }

    /**
     * {@return the app's own files folder on the first removable volume, or null when there is none}
     */
    protected final File findRemovableFilesDir() {
        final File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            try {
                if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])) {
                    return dirs[i];
                }
            }
            catch (final IllegalArgumentException e) {
                logger.w("HandsetStorage", "not a storage path: %s", dirs[i]);
            }
        }
        return null;
    }
}
