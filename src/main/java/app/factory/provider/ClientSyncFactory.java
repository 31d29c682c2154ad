package app.factory.provider;

import app.elvotix.ElvoTixDatabase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import n50.d_2;
import q50.a_2;

/**
 * Assembles a new VaultManager on each get() from the vault helper, the private vault database and
 * the family share database. The providers are resolved in that order every time.
 */
public final class ClientSyncFactory implements d_2 {

    private final a_2<VaultDatabaseHelper> providerProvider;

    private final a_2<ElvoTixDatabase> syncProvider;

    private final a_2<ObtaZoDatabase>  headerProvider;

    public ClientSyncFactory(a_2<VaultDatabaseHelper> providerProvider,
                             a_2<ElvoTixDatabase> syncProvider,
                             a_2<ObtaZoDatabase>  headerProvider) {
        this.providerProvider = providerProvider;
        this.syncProvider = syncProvider;
        this.headerProvider = headerProvider;
    }

    @Override
	public final Object get() {
        VaultDatabaseHelper provider = providerProvider.get();
        ElvoTixDatabase sync = syncProvider.get();
        ObtaZoDatabase header = headerProvider.get();
        return new VaultManager(provider, sync, header);
	}
}
