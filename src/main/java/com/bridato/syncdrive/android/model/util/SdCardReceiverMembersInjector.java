/*
 * Static setters that write the receiver's package-private storageMonitor and storageHandler
 * fields. Sharing the package is what allows direct assignment.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.mobilecomponents.android.storage.StorageHandler;

import injection.FieldInjector;

public final class SdCardReceiverMembersInjector {

    public static void injectStorageMonitor(final SdCardMountedReadOnlyReceiver instance, DataStorage storageMonitor) {
        instance.storageMonitor = storageMonitor;
    }

    public static void injectStorageHandler(final SdCardMountedReadOnlyReceiver instance, StorageHandler storageHandler) {
        instance.storageHandler = storageHandler;
    }
}
