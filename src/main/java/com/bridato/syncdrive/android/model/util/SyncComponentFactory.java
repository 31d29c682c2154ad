/*
 * Dagger factory that assembles a DataStorage from eleven injected dependencies. get resolves ten
 * of them immediately by calling their providers and hands the PermissionManager provider through
 * as a deferred supplier instead of an instance. Every call builds a new DataStorage and asks each
 * provider again, so whether dependencies are shared between results depends on how those
 * providers are scoped.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.providers.FileFactory;
import network.NetworkStateMonitor;
import permission.PermissionManager;
import app.feature.PMarker;

public final class SyncComponentFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<StorageHandler> storageManagerProvider;
    private final javax.inject.Provider<DataConverter> backupSettingsProvider;
    private final javax.inject.Provider<PMarker> sessionManagerProvider;
    private final javax.inject.Provider<FileFactory> messageBusProvider;
    private final javax.inject.Provider<TrackedFileOutputFactory> syncStateStoreProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<NetworkStateMonitor> networkMonitorProvider;
    private final javax.inject.Provider<SncConfigProvider> credentialStoreInMemoryProvider;
    private final javax.inject.Provider<PermissionManager> taskSchedulerProvider;
    private final javax.inject.Provider<AppInfoProvider> appInfoProvider;

    /**
     * Only stores the providers; nothing is resolved until get runs, so constructing the factory
     * has no other effect.
     */
    public SyncComponentFactory(javax.inject.Provider<Logger> loggerProvider,
                                javax.inject.Provider<StorageHandler> storageManagerProvider,
                                javax.inject.Provider<DataConverter> backupSettingsProvider,
                                javax.inject.Provider<PMarker> sessionManagerProvider,
                                javax.inject.Provider<FileFactory> messageBusProvider,
                                javax.inject.Provider<TrackedFileOutputFactory> syncStateStoreProvider,
                                javax.inject.Provider<Context> contextProvider,
                                javax.inject.Provider<NetworkStateMonitor> networkMonitorProvider,
                                javax.inject.Provider<SncConfigProvider> credentialStoreInMemoryProvider,
                                javax.inject.Provider<PermissionManager> taskSchedulerProvider,
                                javax.inject.Provider<AppInfoProvider> appInfoProvider) {
        this.loggerProvider = loggerProvider;
        this.storageManagerProvider = storageManagerProvider;
        this.backupSettingsProvider = backupSettingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.messageBusProvider = messageBusProvider;
        this.syncStateStoreProvider = syncStateStoreProvider;
        this.contextProvider = contextProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.credentialStoreInMemoryProvider = credentialStoreInMemoryProvider;
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.appInfoProvider = appInfoProvider;
    }

    /**
     * Resolves the providers in the order written; if any of them throws, get fails before a
     * DataStorage is created.
     */
    @Override
    public final Object get() {
        Logger l = loggerProvider.get();
        StorageHandler sh = storageManagerProvider.get();
        DataConverter sf = backupSettingsProvider.get();
        PMarker pm = sessionManagerProvider.get();
        FileFactory ff = messageBusProvider.get();
        TrackedFileOutputFactory tf = syncStateStoreProvider.get();
        Context c = contextProvider.get();
        NetworkStateMonitor nsm = networkMonitorProvider.get();
        SncConfigProvider ss = credentialStoreInMemoryProvider.get();
        // passed on as a provider, resolved lazily by the component
        javax.inject.Provider<PermissionManager> tts = taskSchedulerProvider;
        AppInfoProvider aip = appInfoProvider.get();
        // Arguments are positional and must stay in step with the DataStorage constructor's
        // parameter order.
        return new DataStorage(l,sh,sf,
                pm,ff,tf,
                c,nsm,ss,
                tts::get,aip);
    }
}
