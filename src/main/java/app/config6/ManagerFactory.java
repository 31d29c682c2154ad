/*
 * Dependency-injection factory that builds a new DigitalVaultConfig on every get() call.
 */
package app.config6;

import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;
import dagger.internal.Factory;

public final class ManagerFactory implements Factory {
    private final javax.inject.Provider<ConfigurationFacade> managerProvider;

    public ManagerFactory(javax.inject.Provider<ConfigurationFacade> managerProvider) {
        this.managerProvider = managerProvider;
    }

    @Override
    public final Object get() {
        // Asks the provider for a facade on each call, so the provider's scoping decides whether
        // instances share one facade.
        return new DigitalVaultConfig(managerProvider.get());
    }
}
