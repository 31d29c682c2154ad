/*
 * Supplies a new PrintsDao for Dagger from eight providers covering logging, the Android Context,
 * vault path URIs, a TextComparator, an AuthSession, a ClockProvider, a ClientSyncManagerFactory
 * and a FileNodeMapper. Nothing is resolved when the factory is built. get() resolves each
 * provider once and passes the values straight into the PrintsDao constructor.
 */
package com.minonia.android.features.printservice.sdk;

import android.content.Context;

import app.clientsync.mapper.FileNodeMapper;

import auth2.AuthSession;

import clock.TextComparator;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.VaultPathUris;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintServiceFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    /**
     * Field names do not describe their types; the constructor and get() match them by position.
     * For example, handlerProvider holds the AuthSession provider and networkProvider holds the
     * FileNodeMapper one.
     */
    private final Provider<VaultPathUris> syncProviderProvider;
    private final Provider<TextComparator> preferencesProvider;
    private final Provider<AuthSession> handlerProvider;
    private final Provider<ClockProvider> utilityProvider;
    private final Provider<ClientSyncManagerFactory> managersProvider;
    private final Provider<FileNodeMapper> networkProvider;

    // Constructor
    public PrintServiceFactory(Provider<Logger> logger, Provider<Context> context,
                               Provider<VaultPathUris> syncProvider, Provider<TextComparator> prefsProvider,
                               Provider<AuthSession> handlerProvider,
                               Provider<ClockProvider> utilityProvider,
                               Provider<ClientSyncManagerFactory> managersProvider,
                               Provider<FileNodeMapper> networkProvider) {
        this.loggerProvider = logger;
        this.contextProvider = context;
        this.syncProviderProvider = syncProvider;
        this.preferencesProvider = prefsProvider;
        this.handlerProvider = handlerProvider;
        this.utilityProvider = utilityProvider;
        this.managersProvider = managersProvider;
        this.networkProvider = networkProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the providers are called in this order, from
     * the logger first to the FileNodeMapper last.
     */
    @Override
    public final Object get() {
        // Initialize and return PrintsDao instance based on the providers
        return new PrintsDao(
                loggerProvider.get(),
                contextProvider.get(),
                syncProviderProvider.get(),
                preferencesProvider.get(),
                handlerProvider.get(),
                utilityProvider.get(),
                managersProvider.get(),
                networkProvider.get()
        );
    }
}
