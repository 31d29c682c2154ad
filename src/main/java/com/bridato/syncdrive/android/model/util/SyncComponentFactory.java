package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.providers.FileFactory;
import network.NetworkStateMonitor;
import permission.PermissionManager;
import app.feature.PMarker;

/**
 * Each get() builds a new BaseActivity. Provider field names differ from the types they supply, so
 * the types and argument positions are what count.
 */
public final class SyncComponentFactory implements n50.d_2 {
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<StorageHandler> storageManagerProvider;
    private final q50.a_2<DataConverter> backupSettingsProvider;
    private final q50.a_2<PMarker> sessionManagerProvider;
    private final q50.a_2<FileFactory> messageBusProvider;
    private final q50.a_2<TrackedFileOutputFactory> syncStateStoreProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<NetworkStateMonitor> networkMonitorProvider;
    private final q50.a_2<SncConfigProvider> credentialStoreInMemoryProvider;
    private final q50.a_2<PermissionManager> taskSchedulerProvider;
    private final q50.a_2<AppInfoProvider> appInfoProvider;

    public SyncComponentFactory(q50.a_2<Logger> loggerProvider,
                                q50.a_2<StorageHandler> storageManagerProvider,
                                q50.a_2<DataConverter> backupSettingsProvider,
                                q50.a_2<PMarker> sessionManagerProvider,
                                q50.a_2<FileFactory> messageBusProvider,
                                q50.a_2<TrackedFileOutputFactory> syncStateStoreProvider,
                                q50.a_2<Context> contextProvider,
                                q50.a_2<NetworkStateMonitor> networkMonitorProvider,
                                q50.a_2<SncConfigProvider> credentialStoreInMemoryProvider,
                                q50.a_2<PermissionManager> taskSchedulerProvider,
                                q50.a_2<AppInfoProvider> appInfoProvider) {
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

    @Override
    public final Object get() {
        // All dependencies except the PermissionManager are resolved now, once per get() call.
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
        q50.a_2<PermissionManager> tts = taskSchedulerProvider;
        AppInfoProvider aip = appInfoProvider.get();
        // Arguments are positional and must stay in step with the BaseActivity constructor's
        // parameter order.
        return new BaseActivity(l,sh,sf,
                pm,ff,tf,
                c,nsm,ss,
                tts,aip);
    }
}
