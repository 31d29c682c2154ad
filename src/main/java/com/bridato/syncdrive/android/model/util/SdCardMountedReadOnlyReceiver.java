/*
 * Handles media-mounted broadcasts flagged read-only. When public files are not already on the
 * external SD card and the storage handler reports 'mounted_ro', it asks DataStorage to back them
 * up to external storage. onReceive returns early when injectApp(context) fails, before either
 * field is touched.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

public class SdCardMountedReadOnlyReceiver extends InjectableBroadcastReceiver {

    DataStorage storageMonitor;

    StorageHandler storageHandler;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (!injectApp(context)) {
            return;
        }
        if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
            boolean isReadOnlyMode = intent.getBooleanExtra("read-only", false);
            if (isReadOnlyMode && !storageMonitor.publicFilesOnExternalSdCard
                && "mounted_ro".equals(storageHandler.getStorageState(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS))) {
                storageMonitor.backupPublicFilesToExternalStorage();
            }
        }
    }

}
