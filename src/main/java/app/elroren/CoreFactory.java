package app.elroren;

import android.content.Context;

import app.features.FileNodeService;
import app.query.VaultSyncManager;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import clientsync.ClientSyncRepository;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import request.RequestBuilder;

/**
 * Provider that builds a new NoDimensionImageProcessor on every get() call. Nothing is cached
 * here, so each caller gets its own instance.
 */
public final class CoreFactory implements n50.d_2 {

    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<FileNodeService> fileNodeServiceProvider;
    private final q50.a_2<AuthSession> authSessionProvider;
    private final q50.a_2<DataConverter> dataConverterProvider;
    private final q50.a_2<SncConfigManager> sncConfigProvider;
    private final q50.a_2<VaultSyncManager> vaultSyncManagerProvider;
    private final q50.a_2<IxvaVio> ixvaVioProvider;
    private final q50.a_2<RequestBuilder> requestBuilderProvider;
    private final q50.a_2<ClientSyncRepository> clientSyncRepositoryProvider;

    public CoreFactory(
            q50.a_2<Context> contextProvider,
            q50.a_2<Logger> loggerProvider,
            q50.a_2<FileNodeService> fileNodeServiceProvider,
            q50.a_2<AuthSession> authSessionProvider,
            q50.a_2<DataConverter> dataConverterProvider,
            q50.a_2<SncConfigManager> sncConfigProvider,
            q50.a_2<VaultSyncManager> vaultSyncManagerProvider,
            q50.a_2<IxvaVio> ixvaVioProvider,
            q50.a_2<RequestBuilder> requestBuilderProvider,
            q50.a_2<ClientSyncRepository> clientSyncRepositoryProvider
    ) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.fileNodeServiceProvider = fileNodeServiceProvider;
        this.authSessionProvider = authSessionProvider;
        this.dataConverterProvider = dataConverterProvider;
        this.sncConfigProvider = sncConfigProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.ixvaVioProvider = ixvaVioProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.clientSyncRepositoryProvider = clientSyncRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Most dependencies are resolved now. The FileNodeService and IxvaVio providers are handed
        // over unresolved, so get() is not called on them here and resolving them is left to the
        // processor. The argument order must match the processor's constructor.
        return new NoDimensionImageProcessor(
                contextProvider.get(),
                loggerProvider.get(),
                fileNodeServiceProvider,
                authSessionProvider.get(),
                dataConverterProvider.get(),
                sncConfigProvider.get(),
                vaultSyncManagerProvider.get(),
                ixvaVioProvider,
                requestBuilderProvider.get(),
                clientSyncRepositoryProvider.get()
        );
    }
}
