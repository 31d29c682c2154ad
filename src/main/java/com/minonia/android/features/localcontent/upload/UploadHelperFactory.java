package com.minonia.android.features.localcontent.upload;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import app.exclude.SyncableItemFilter;

/**
 * Builds a new LocalContentUploadFilter per get(). settingsProvider supplies the
 * ClientSyncManagerFactory and systemUtilsProvider the SyncableItemFilter.
 */
public final class UploadHelperFactory implements n50.d_2 {
    private final q50.a_2<Logger> logProvider;
    private final q50.a_2<ClientSyncManagerFactory> settingsProvider;
    private final q50.a_2<SyncableItemFilter> systemUtilsProvider;

    public UploadHelperFactory(q50.a_2<Logger> logProvider, q50.a_2<ClientSyncManagerFactory> settingsProvider, q50.a_2<SyncableItemFilter> systemUtilsProvider) {
        this.logProvider = logProvider;
        this.settingsProvider = settingsProvider;
        this.systemUtilsProvider = systemUtilsProvider;
    }

    @Override
    public final Object get() {
        // All three providers are resolved on each call, in argument order.
        return new LocalContentUploadFilter(this.logProvider.get(), this.settingsProvider.get(), this.systemUtilsProvider.get());
    }
}
