/*
 * A Dagger factory that builds a new NoDimensionImageProcessor on each get() call. Eight of its
 * ten providers are resolved at call time and two are passed through as providers. The factory
 * stores only providers and keeps no instance between calls, so every processor it returns is new.
 */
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
 * Implements the raw Factory type, so get() returns Object.
 */
public final class CoreFactory implements dagger.internal.Factory {

    /**
     * The fields are declared in the same order as the processor's parameters, which keeps get() a
     * direct mapping from field to argument.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<FileNodeService> fileNodeServiceProvider;
    private final javax.inject.Provider<AuthSession> authSessionProvider;
    private final javax.inject.Provider<DataConverter> dataConverterProvider;
    private final javax.inject.Provider<SncConfigManager> sncConfigProvider;
    private final javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider;
    private final javax.inject.Provider<IxvaVio> ixvaVioProvider;
    private final javax.inject.Provider<RequestBuilder> requestBuilderProvider;
    private final javax.inject.Provider<ClientSyncRepository> clientSyncRepositoryProvider;

    /**
     * The constructor only stores the providers and calls none of them.
     */
    public CoreFactory(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<FileNodeService> fileNodeServiceProvider,
            javax.inject.Provider<AuthSession> authSessionProvider,
            javax.inject.Provider<DataConverter> dataConverterProvider,
            javax.inject.Provider<SncConfigManager> sncConfigProvider,
            javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider,
            javax.inject.Provider<IxvaVio> ixvaVioProvider,
            javax.inject.Provider<RequestBuilder> requestBuilderProvider,
            javax.inject.Provider<ClientSyncRepository> clientSyncRepositoryProvider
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

    /**
     * Each call constructs a separate processor. The eight resolved dependencies are whatever
     * their providers return at that moment.
     */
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
