/*
 * Supplies a PrivateRepositorySyncHelper built from seven injected dependencies. The constructor
 * only stores providers, without null checks. Each get() makes a new helper, handing three of the
 * providers on as deferred lookups and resolving the rest immediately.
 */
package app.elvotix;

import app.config6.ClientSyncConfigurable;
import app.clientsync.VaultDatabase;
import app.feature.id.FeatureMatcher;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.dvtransfer.repository.RepositoryFactory;

public final class ItemSyncFactory implements Factory {
    private final Provider<IxvaVio> ixvaVioProvider;
    private final Provider<ClientSyncConfigurable> configurableProvider;
    private final Provider<ElvoTixDatabase> contentManagerProvider;
    private final Provider<VaultDatabase> vaultDatabaseProvider;
    private final Provider<FeatureMatcher> featureMatcherProvider;
    private final Provider<RepositoryFactory> repositoryFactoryProvider;
    private final Provider<Logger> utilProvider;

    /**
     * The parameter order differs from the field order but matches the helper's argument order in
     * get(). A new dependency should take the same position in both.
     */
    public ItemSyncFactory(Provider<RepositoryFactory> repositoryFactoryProvider, Provider<ClientSyncConfigurable> configurableProvider,
            Provider<IxvaVio> ixvaVioProvider, Provider<ElvoTixDatabase> contentManagerProvider,
            Provider<VaultDatabase> vaultDatabaseProvider, Provider<FeatureMatcher> featureMatcherProvider,
            Provider<Logger> utilProvider) {
        this.repositoryFactoryProvider = repositoryFactoryProvider;
        this.configurableProvider = configurableProvider;
        this.ixvaVioProvider = ixvaVioProvider;
        this.contentManagerProvider = contentManagerProvider;
        this.vaultDatabaseProvider = vaultDatabaseProvider;
        this.featureMatcherProvider = featureMatcherProvider;
        this.utilProvider = utilProvider;
    }

    /**
     * The repository factory, IxvaVio and FeatureMatcher are passed on as providers and resolved
     * later by the helper. The configurable, both databases and the logger are resolved here, once
     * per get().
     */
    @Override
    public final Object get() {
        // Each this.x::get binds to the provider object held in the field at this moment, so every
        // later lookup by the helper goes to that same provider. If the provider returns a new
        // object per call, the helper gets a fresh one on each lookup.
        return new PrivateRepositorySyncHelper(this.repositoryFactoryProvider::get, this.configurableProvider.get(), this.ixvaVioProvider::get,
                this.contentManagerProvider.get(), this.vaultDatabaseProvider.get(), this.featureMatcherProvider::get, this.utilProvider.get());
    }
}
