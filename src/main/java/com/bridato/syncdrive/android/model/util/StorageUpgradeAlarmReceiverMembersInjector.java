/*
 * Static setters that assign the logger, NabUtil and storage handler fields of a
 * StorageUpgradeAlarmBroadcastReceiver, one field each, overwriting any earlier value.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Logger;

public final class StorageUpgradeAlarmReceiverMembersInjector {
    public static void injectLogger(final StorageUpgradeAlarmBroadcastReceiver receiver,
                                    final Logger logger) {
        receiver.logger = logger;
    }

    public static void injectNabUtil(final StorageUpgradeAlarmBroadcastReceiver receiver,
                                     final NabUtil nabUtil) {
        receiver.nabUtil = nabUtil;
    }

    /**
     * The storageUpgradeHandler field takes a FileUtils, the holder of the storage warning logic
     * in this package.
     */
    public static void injectStorageUpgradeHandler(final StorageUpgradeAlarmBroadcastReceiver receiver,
                                                   final FileUtils fileUtils) {
        receiver.storageUpgradeHandler = fileUtils;
    }
}
