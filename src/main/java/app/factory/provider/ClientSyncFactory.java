/*
 * Dagger factory that wires a VaultDatabaseHelper and two app databases into a new VaultManager on
 * each get(). The providers are only stored at construction and are asked for their values every
 * time get() runs.
 */
package app.factory.provider;

import app.elvotix.ElvoTixDatabase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientSyncFactory implements Factory {

    private final Provider<VaultDatabaseHelper> providerProvider;

    private final Provider<ElvoTixDatabase> syncProvider;

    private final Provider<ObtaZoDatabase>  headerProvider;

    public ClientSyncFactory(Provider<VaultDatabaseHelper> providerProvider,
                             Provider<ElvoTixDatabase> syncProvider,
                             Provider<ObtaZoDatabase>  headerProvider) {
        this.providerProvider = providerProvider;
        this.syncProvider = syncProvider;
        this.headerProvider = headerProvider;
    }

    @Override
	public final Object get() {
        VaultDatabaseHelper provider = providerProvider.get();
        ElvoTixDatabase sync = syncProvider.get();
        ObtaZoDatabase header = headerProvider.get();
        // Values are forwarded positionally, in the same order the providers were injected.
        return new VaultManager(provider, sync, header);
	}
}
