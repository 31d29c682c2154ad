/*
 * Sets the receiver's logger and intent factory fields from outside; its onReceive uses both
 * without null checks, so they must be set before it runs.
 */
package com.bridato.syncdrive.android.model.permission;

import app.producers.IntentFactory;

import com.minonia.android.util.Logger;

/**
 * Static setters for the injected members of {@link PermissionNotificationCancelledReceiver}.
 */
public final class PermissionNotificationCancelledReceiverMembersInjector {
    private PermissionNotificationCancelledReceiverMembersInjector() {
    }

    /**
     * Writes the package-private field directly, so a null instance throws NullPointerException.
     */
    public static void injectLogger(PermissionNotificationCancelledReceiver instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectIntentFactory(PermissionNotificationCancelledReceiver instance, IntentFactory intentFactory) {
        instance.intentFactory = intentFactory;
    }
}
