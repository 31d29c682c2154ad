/*
 * Static setters that the injection graph uses to fill SyncService fields. Each one overwrites one
 * field without checks, so it must run before the service reads that field.
 */
package com.bridato.syncdrive.android.model.util.sync;

import apiconfig.FeatureChecker;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import app.notification.NotificationFacade;

/**
 * Static setters for SyncService fields. Targets differ from the method names: injectSyncContext
 * sets intentHandler and injectNotifier sets notificationHandler.
 */
public final class SyncServiceMembersInjector {
    public static void injectSyncContext(SyncService instance, SyncBackUpController intentHandler) {
        instance.intentHandler = intentHandler;
    }

    /**
     * Stores the provider itself rather than a resolved FeatureChecker, so SyncService gets an
     * instance each time it calls get.
     */
    public static void injectSettings(SyncService instance, javax.inject.Provider<FeatureChecker> settingsProvider) {
        instance.settingsProvider = settingsProvider;
    }

    /**
     * No null check is made here; a null logger is stored as given.
     */
    public static void injectLogger(SyncService instance, Logger utilLogger) {
        instance.logger = utilLogger;
    }

    public static void injectNotifier(SyncService instance, NotificationFacade stringResolver) {
        instance.notificationHandler = stringResolver;
    }

    /**
     * Sets the transport client that the service reads from its uploadTransport field.
     */
    public static void injectTransport(SyncService instance, TransportClient uploadTransport) {
        instance.uploadTransport = uploadTransport;
    }
}
