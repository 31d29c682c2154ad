/*
 * Wraps a PrivateRepositorySyncHelper in a new PrivateRepositoryUsage on each get(), resolving the
 * helper from its provider at that moment.
 */
package app.elvotix;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResolverFactory implements Factory {
    private final Provider<PrivateRepositorySyncHelper> privateRepositorySyncHelperProvider;

    public ResolverFactory(Provider<PrivateRepositorySyncHelper> privateRepositorySyncHelperProvider) {
        this.privateRepositorySyncHelperProvider = privateRepositorySyncHelperProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Whether several usages share one helper depends only on how the injected provider is
        // bound.
        return new PrivateRepositoryUsage(this.privateRepositorySyncHelperProvider.get());
    }
}
