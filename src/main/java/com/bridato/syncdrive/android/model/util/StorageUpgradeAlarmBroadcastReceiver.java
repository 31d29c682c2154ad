/*
 * Handles two kinds of intent. One carrying extra_storage_is_full_flag=true calls
 * handleOnlineStorageFull(true), but only when the stored storage_full_percentage is exactly 100.
 * Any other intent, including null, calls registerUsageListener(true). Nothing runs if injectApp
 * fails.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;

public class StorageUpgradeAlarmBroadcastReceiver extends InjectableBroadcastReceiver {

    Logger logger;
    FileUtils storageUpgradeHandler;
    NabUtil nabUtil;

    @Override
    public final void onReceive(
            final Context context, final Intent intent) {
        if (!injectApp(context)) {
            return;
        }
        if (intent != null && intent.getBooleanExtra("extra_storage_is_full_flag", false)) {
            if ((long) 100 == nabUtil.getNabPreferences().getLong("storage_full_percentage", 0)) {
                storageUpgradeHandler.handleOnlineStorageFull(true);
            }
        } else {
            storageUpgradeHandler.registerUsageListener(true);
        }
    }
}
