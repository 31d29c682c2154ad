/*
 * Dagger factory that builds a new UploadStatusUiUpdater on every get call. Unlike the
 * reference-passing factories, it resolves all four providers immediately and hands the resulting
 * logger, transport client, data converter and backup service to the constructor.
 */
package app.actions2;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UploadStatusUiUpdaterFactory implements Factory<UploadStatusUiUpdater> {
    private final Provider<Logger> loggerProvider;
    private final Provider<TransportClient> uploadTransportProvider;
    private final Provider<DataConverter> dataConverterProvider;
    private final Provider<DigitalVaultBackUpService> backupServiceProvider;

    public UploadStatusUiUpdaterFactory(
            Provider<Logger> logger,
            Provider<TransportClient> provider2,
            Provider<DataConverter> provider3,
            Provider<DigitalVaultBackUpService> provider4) {
        loggerProvider = logger;
        uploadTransportProvider = provider2;
        dataConverterProvider = provider3;
        backupServiceProvider = provider4;
    }

    @Override
    public UploadStatusUiUpdater get() {
        // The data converter goes third and the backup service fourth, matching the constructor's
        // parameters; each updater gets its own cancelled flag.
        return new UploadStatusUiUpdater(
                loggerProvider.get(),
                uploadTransportProvider.get(),
                dataConverterProvider.get(),
                backupServiceProvider.get());
    }
}
