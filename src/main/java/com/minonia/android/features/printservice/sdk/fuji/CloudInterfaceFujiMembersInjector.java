/*
 * Static setters for the two injected fields of CloudInterfaceFujiService. Both are needed before
 * its onCreate, which logs at once and reads every dependency from the holder.
 */
package com.minonia.android.features.printservice.sdk.fuji;

import com.minonia.android.util.Logger;

import dagger.MembersInjector;

public final class CloudInterfaceFujiMembersInjector {
    public static void injectHolder(CloudInterfaceFujiService cloudInterfaceFujiService, CloudInterfaceFujiHolder cloudInterfaceFujiHolder) {
        cloudInterfaceFujiService.handlerHolder = cloudInterfaceFujiHolder;
    }

    public static void injectLogger(CloudInterfaceFujiService cloudInterfaceFujiService, Logger logger) {
        cloudInterfaceFujiService.logger = logger;
    }
}
