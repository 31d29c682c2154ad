/*
 * Dagger factory for CloudPrintScannerProvider, where each get call builds a new provider object.
 * The logger and file digester providers are handed on unresolved, so they are resolved later,
 * once per created scanner. The other six providers are resolved when get runs, and those
 * instances stay fixed in the provider object it returns.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileDigester;
import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;
import clientsync.ClientSyncRepository;
import app.download.MediaFileHelper;
import dagger.internal.Factory;
import media.query.MediaItemQuery;
import javax.inject.Provider;

public final class CloudPrintScannerProvider_Factory implements Factory {
    private final Provider<Logger> logProvider;

    private final Provider<FileDigester> fileUtilsProvider;

    private final Provider<ClientSyncRepository> clientSyncProvider;

    private final Provider<MediaItemQuery> closerProvider;

    private final Provider<SncConfigManager> mimeResolverProvider;

    private final Provider<Context> contextProvider;

    private final Provider<DataStorage> storageSettingsProvider;

    private final Provider<MediaFileHelper> transcodeManagerProvider;

    /**
     * The parameter order matches the provider's constructor, which is also the order get passes
     * them on.
     */
    public CloudPrintScannerProvider_Factory(Provider<Logger> logProvider,
                                             Provider<FileDigester> fileUtilsProvider,
                                             Provider<ClientSyncRepository> clientSyncProvider,
                                             Provider<MediaItemQuery> closerProvider,
                                             Provider<SncConfigManager> mimeResolverProvider,
                                             Provider<Context> contextProvider,
                                             Provider<DataStorage> storageSettingsProvider,
                                             Provider<MediaFileHelper> transcodeManagerProvider) {
        this.logProvider = logProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.clientSyncProvider = clientSyncProvider;
        this.closerProvider = closerProvider;
        this.mimeResolverProvider = mimeResolverProvider;
        this.contextProvider = contextProvider;
        this.storageSettingsProvider = storageSettingsProvider;
        this.transcodeManagerProvider = transcodeManagerProvider;
    }

    /**
     * Returns Object because Factory is used here without a type argument, so the result has to be
     * cast to CloudPrintScannerProvider.
     */
    @Override
    public final Object get() {
        return new CloudPrintScannerProvider(
                this.logProvider,
                this.fileUtilsProvider,
                this.clientSyncProvider.get(),
                this.closerProvider.get(),
                this.mimeResolverProvider.get(),
                this.contextProvider.get(),
                this.storageSettingsProvider.get(),
                this.transcodeManagerProvider.get());
    }
}
