package com.bridato.syncdrive.android.ui.printshop;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileDigester;
import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;
import clientsync.ClientSyncRepository;
import app.download.MediaFileHelper;
import factories.InstanceFactory;
import media.query.MediaItemQuery;
import providers.InstanceProvider;

/**
 * Factory for CloudPrintScannerProvider. Each get() builds a new provider instance.
 */
public final class CloudPrintScannerProvider_Factory implements InstanceFactory {
    private final InstanceProvider<Logger> logProvider;

    private final InstanceProvider<FileDigester> fileUtilsProvider;

    private final InstanceProvider<ClientSyncRepository> clientSyncProvider;

    private final InstanceProvider<MediaItemQuery> closerProvider;

    private final InstanceProvider<SncConfigManager> mimeResolverProvider;

    private final InstanceProvider<Context> contextProvider;

    private final InstanceProvider<DataStorage> storageSettingsProvider;

    private final InstanceProvider<MediaFileHelper> transcodeManagerProvider;

    public CloudPrintScannerProvider_Factory(InstanceProvider<Logger> logProvider,
                                             InstanceProvider<FileDigester> fileUtilsProvider,
                                             InstanceProvider<ClientSyncRepository> clientSyncProvider,
                                             InstanceProvider<MediaItemQuery> closerProvider,
                                             InstanceProvider<SncConfigManager> mimeResolverProvider,
                                             InstanceProvider<Context> contextProvider,
                                             InstanceProvider<DataStorage> storageSettingsProvider,
                                             InstanceProvider<MediaFileHelper> transcodeManagerProvider) {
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
     * Logger and digester providers are passed on unresolved so each scanner resolves its own. All
     * other dependencies are resolved now and fixed for the provider's lifetime. The argument
     * order must follow the provider's constructor: closer, mimeResolver, context.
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
