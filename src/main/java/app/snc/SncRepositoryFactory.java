/*
 * Dagger factory that builds an SncNetworkManager from ten injected providers. Each get() creates
 * a new manager. Eight dependencies are resolved with Provider.get() at that moment. The SncApi
 * and NetworkManager providers are passed through unresolved, which leaves it to the manager to
 * decide when those are obtained.
 */
package app.snc;

import app.feature.Placeholder;

import app.http.util.HttpResponseHelper;

import android.content.Context;

import com.minonia.android.network.NetworkManager;

import com.minonia.android.util.Logger;

import com.minonia.mobilecomponents.android.snc.store.SncConfigStore;

import clock.TextComparator;

import verification.ConfigVerifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SncRepositoryFactory implements Factory {
    /**
     * Go by type, not by field name: dispatcherProvider holds Placeholder, utilProvider holds
     * Logger, storageProvider holds ConfigVerifier, settingsProvider holds HttpResponseHelper and
     * clientProvider holds ColumnDescriptor.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Placeholder> dispatcherProvider;
    private final Provider<Logger> utilProvider;
    private final Provider<TextComparator> textComparatorProvider;
    private final Provider<SncApi> apiProvider;
    private final Provider<SncConfigStore> configStoreProvider;
    private final Provider<NetworkManager> networkProvider;
    private final Provider<ColumnDescriptor> clientProvider;
    private final Provider<HttpResponseHelper> settingsProvider;
    private final Provider<ConfigVerifier> storageProvider;

    /**
     * Parameters arrive in the same order in which get() passes the resolved values to
     * SncNetworkManager, so the two lists can be checked against each other position by position.
     */
    public SncRepositoryFactory(Provider<Context> provider,
                                Provider<Logger> provider2,
                                Provider<TextComparator> provider3,
                                Provider<Placeholder> provider4,
                                Provider<SncApi> provider5,
                                Provider<SncConfigStore> provider6,
                                Provider<ConfigVerifier> provider7,
                                Provider<ColumnDescriptor> provider8,
                                Provider<HttpResponseHelper> provider9,
                                Provider<NetworkManager> provider10) {
        this.contextProvider = provider;
        this.utilProvider = provider2;
        this.textComparatorProvider = provider3;
        this.dispatcherProvider = provider4;
        this.apiProvider = provider5;
        this.configStoreProvider = provider6;
        this.storageProvider = provider7;
        this.clientProvider = provider8;
        this.settingsProvider = provider9;
        this.networkProvider = provider10;
    }

    @Override
    public Object get() {
        // Nothing is cached here, so two calls give two managers, each built from whatever its
        // providers return at that moment.
        return new SncNetworkManager(
                this.contextProvider.get(),
                this.utilProvider.get(),
                this.textComparatorProvider.get(),
                this.dispatcherProvider.get(),
                this.apiProvider,
                this.configStoreProvider.get(),
                this.storageProvider.get(),
                this.clientProvider.get(),
                this.settingsProvider.get(),
                this.networkProvider
        );
    }
}
