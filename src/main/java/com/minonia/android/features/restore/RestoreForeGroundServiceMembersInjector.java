/*
 * Static setters that fill the three package-private dependency fields of a
 * RestoreForeGroundService. Each one just assigns its argument, so all three must run before the
 * service handles a command, and a repeated call overwrites the earlier value.
 */
package com.minonia.android.features.restore;

import app.autorestore.AutoRestoreService;

import app.notification.NotificationFacade;

import com.minonia.android.util.Logger;

public final class RestoreForeGroundServiceMembersInjector {

    public static void injectNotificationFactory(RestoreForeGroundService instance,
                                                 NotificationFacade notificationFactory) {
        instance.notificationFactory = notificationFactory;
    }

    public static void injectLogger(RestoreForeGroundService instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectFeatureToggles(RestoreForeGroundService instance,
                                            AutoRestoreService featureToggles) {
        instance.featureToggles = featureToggles;
    }
}
