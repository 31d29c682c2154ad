/*
 * Holds the scanner's dependencies and builds a new CloudPrintScanner on each create call. The
 * logger and file digester come from providers, so each scanner gets whatever instance those
 * providers yield at that call, while the other six dependencies are the same objects for every
 * scanner this provider builds.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileDigester;
import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;
import clientsync.ClientSyncRepository;
import app.download.MediaFileHelper;
import media.query.MediaItemQuery;
import javax.inject.Provider;

public final class CloudPrintScannerProvider {
    private final Provider<Logger> logProvider;

    private final Provider<FileDigester> fileUtilsProvider;

    private final ClientSyncRepository clientSyncManager;

    private final Context context;

    private final MediaItemQuery closer;

    private final SncConfigManager mimeResolver;

    private final DataStorage storageSettings;

    private final MediaFileHelper transcodeManager;

    public CloudPrintScannerProvider(Provider<Logger> logProvider,
                                     Provider<FileDigester> fileUtilsProvider,
                                     ClientSyncRepository clientSyncManager,
                                     MediaItemQuery closer,
                                     SncConfigManager mimeResolver,
                                     Context context,
                                     DataStorage storageSettings,
                                     MediaFileHelper transcodeManager) {
        this.logProvider = logProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.clientSyncManager = clientSyncManager;
        this.closer = closer;
        this.context = context;
        this.mimeResolver = mimeResolver;
        this.storageSettings = storageSettings;
        this.transcodeManager = transcodeManager;
    }

    /**
     * The argument order differs from this class's own constructor: the scanner takes context
     * before the query helper and the MIME resolver.
     */
    final CloudPrintScanner create() {
        return new CloudPrintScanner(
                this.logProvider.get(),
                this.fileUtilsProvider.get(),
                this.clientSyncManager,
                this.context,
                this.closer,
                this.mimeResolver,
                this.storageSettings,
                this.transcodeManager);
    }
}
