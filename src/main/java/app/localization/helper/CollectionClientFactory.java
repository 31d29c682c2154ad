/*
 * Dagger factory that builds a new CollectionPageFetcher on each get() call, backed by an injected
 * CollectionManagerService provider.
 */
package app.localization.helper;

import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CollectionClientFactory implements Factory {
    private final Provider<CollectionManagerService> provider;

    @Override
    public final Object get() {
        // Passes the provider itself, not provider.get(), so the service is resolved by the
        // fetcher whenever it asks for it.
        return new CollectionPageFetcher(this.provider);
    }

    public CollectionClientFactory(Provider<CollectionManagerService> provider) {
        this.provider = provider;
    }
}
