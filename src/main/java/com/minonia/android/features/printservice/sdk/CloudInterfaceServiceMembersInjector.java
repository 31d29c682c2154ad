/*
 * Static setters that fill the two injected fields of CloudInterfaceService. Both must run before
 * its onCreate, which uses the logger and the handler holder immediately.
 */
package com.minonia.android.features.printservice.sdk;

import com.minonia.android.util.Logger;

import dagger.MembersInjector;

public final class CloudInterfaceServiceMembersInjector {

    public static void injectHandlerFactory(CloudInterfaceService cloudInterfaceService, CloudInterfaceHandlerHolder cloudInterfaceHandlerHolder) {
        cloudInterfaceService.handlerFactory = cloudInterfaceHandlerHolder;
    }

    public static void injectLogger(CloudInterfaceService cloudInterfaceService, Logger logger) {
        cloudInterfaceService.logger = logger;
    }
}
