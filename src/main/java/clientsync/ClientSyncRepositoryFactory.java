package clientsync;

import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

/**
 * Builds a ClientSyncRepository from a logger, a manager factory and a FileNodeMapper provider.
 */
public final class ClientSyncRepositoryFactory implements n50.d_2 {
    private final q50.a_2<com.minonia.android.util.Logger> utilProvider;
    private final q50.a_2<ClientSyncManagerFactory> managerProvider;
    private final q50.a_2<app.clientsync.mapper.FileNodeMapper> reporterProvider;

    public ClientSyncRepositoryFactory(q50.a_2<com.minonia.android.util.Logger> provider, q50.a_2<ClientSyncManagerFactory> provider2, q50.a_2<app.clientsync.mapper.FileNodeMapper> provider3) {
        utilProvider = provider;
        this.managerProvider = provider2;
        this.reporterProvider = provider3;
    }

    @Override
    public final Object get() {
        // Every call creates a new repository, whose constructor calls createDefault again on the
        // manager factory.
        return new ClientSyncRepository(this.utilProvider.get(), this.managerProvider.get(), this.reporterProvider.get());
    }
}
