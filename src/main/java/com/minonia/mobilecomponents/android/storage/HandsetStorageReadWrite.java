package com.minonia.mobilecomponents.android.storage;

import android.content.Context;
import android.os.Environment;

import com.minonia.android.util.Logger;

import java.io.File;

/**
 * Storage for write access where the sdcard is read only to apps outside their own folder: the
 * card is offered only through the app's files folder on it, and only while it is mounted
 * writable; otherwise the primary external storage is the only storage.
 */
public final class HandsetStorageReadWrite extends HandsetStorageStrategy {

    public HandsetStorageReadWrite(final Logger logger, final Context context) {
        super(logger, context);
    }

    @Override
    public void fillStorageDetails(final StorageDetails storageDetails) {
        final File cardFilesDir = findRemovableFilesDir();
        if (cardFilesDir != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(cardFilesDir))) {
            fill(storageDetails, Environment.getExternalStorageDirectory(), Environment.getExternalStorageState(),
                    cardFilesDir, Environment.MEDIA_MOUNTED);
        }
        else {
            fill(storageDetails, null, null, Environment.getExternalStorageDirectory(), Environment.getExternalStorageState());
        }
    }
}
