/*
 * Dagger factory that builds a new ClientSyncRepository on every get(), pulling a Logger,
 * ClientSyncManagerFactory and FileNodeMapper from its three providers.
 */
package clientsync;

import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

public final class ClientSyncRepositoryFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<com.minonia.android.util.Logger> utilProvider;
    private final javax.inject.Provider<ClientSyncManagerFactory> managerProvider;
    private final javax.inject.Provider<app.clientsync.mapper.FileNodeMapper> reporterProvider;

    public ClientSyncRepositoryFactory(javax.inject.Provider<com.minonia.android.util.Logger> provider, javax.inject.Provider<ClientSyncManagerFactory> provider2, javax.inject.Provider<app.clientsync.mapper.FileNodeMapper> provider3) {
        utilProvider = provider;
        this.managerProvider = provider2;
        this.reporterProvider = provider3;
    }

    @Override
    public final Object get() {
        // Each call constructs a fresh repository, which in turn calls createDefault() again, so
        // repositories never share a manager.
        return new ClientSyncRepository(this.utilProvider.get(), this.managerProvider.get(), this.reporterProvider.get());
    }
}
