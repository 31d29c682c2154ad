/*
 * Static setters that write each dependency straight into the package-private fields of an
 * ObtaZoSyncAdapterIntentService. onHandleIntent reads the fields it uses without null checks,
 * except broadcastManager, which it passes to Objects.requireNonNull. So these setters have to run
 * before the service handles an intent.
 */
package com.minonia.android.features.obtazo.service;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.sync.ClientSyncServiceBuilder;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

import auth2.AuthSession;

import quaroza.QuaroZaClient;

import app.factory.provider.ObtaZoDatabase;

import app.producers.IntentFactory;

public final class FamilySyncServiceInjector {
    public static void setClientConfig(ObtaZoSyncAdapterIntentService instance, AuthSession clientConfig) {
        instance.clientConfig = clientConfig;
    }

    public static void setSyncBuilder(ObtaZoSyncAdapterIntentService instance,
            ClientSyncServiceBuilder syncBuilder) {
        instance.syncBuilder = syncBuilder;
    }

    public static void setIxvaVioProvider(ObtaZoSyncAdapterIntentService instance,
            javax.inject.Provider<IxvaVio> ixvaVioProvider) {
        instance.ixvaVioProvider = ixvaVioProvider;
    }

    /**
     * The session supplies the share message, share URI and share URL that the sync reads on every
     * run.
     */
    public static void setSession(ObtaZoSyncAdapterIntentService instance,
            QuaroZaClient session) {
        instance.session = session;
    }

    public static void setDatabaseHelper(ObtaZoSyncAdapterIntentService instance,
            ObtaZoDatabase databaseHelper) {
        instance.databaseHelper = databaseHelper;
    }

    /**
     * Despite its name, this sets an IntentFactory. The service only null-checks it before a
     * broadcast; delivery goes through intentSender.
     */
    public static void setBroadcastManager(ObtaZoSyncAdapterIntentService instance,
            IntentFactory broadcastManager) {
        instance.broadcastManager = broadcastManager;
    }

    /**
     * This LocalBroadcastManager delivers both the success intent and the failure intent.
     */
    public static void setIntentSender(ObtaZoSyncAdapterIntentService instance,
            LocalBroadcastManager intentSender) {
        instance.intentSender = intentSender;
    }

    public static void setLogger(ObtaZoSyncAdapterIntentService instance, Logger logger) {
        instance.logger = logger;
    }

    /**
     * The service hands this provider to the sync builder as its authorization token source.
     */
    public static void setUserIdProvider(ObtaZoSyncAdapterIntentService instance,
            javax.inject.Provider<String> userIdProvider) {
        instance.userIdProvider = userIdProvider;
    }
}
