/*
 * Dagger factory whose get() builds a new LocalContentUploadFilter on every call. It passes a
 * logger, a ClientSyncManagerFactory and a SyncableItemFilter, each taken from its provider at
 * that moment rather than at construction.
 */
package com.minonia.android.features.localcontent.upload;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import app.exclude.SyncableItemFilter;

public final class UploadHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> logProvider;
    /**
     * settingsProvider supplies the ClientSyncManagerFactory and systemUtilsProvider supplies the
     * SyncableItemFilter, in that argument order.
     */
    private final javax.inject.Provider<ClientSyncManagerFactory> settingsProvider;
    private final javax.inject.Provider<SyncableItemFilter> systemUtilsProvider;

    public UploadHelperFactory(javax.inject.Provider<Logger> logProvider, javax.inject.Provider<ClientSyncManagerFactory> settingsProvider, javax.inject.Provider<SyncableItemFilter> systemUtilsProvider) {
        this.logProvider = logProvider;
        this.settingsProvider = settingsProvider;
        this.systemUtilsProvider = systemUtilsProvider;
    }

    @Override
    public final Object get() {
        return new LocalContentUploadFilter(this.logProvider.get(), this.settingsProvider.get(), this.systemUtilsProvider.get());
    }
}
