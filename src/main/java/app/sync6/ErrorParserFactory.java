/*
 * Builds a new ErrorParser on each get from the two injected providers.
 */
package app.sync6;

import app.config6.ClientSyncConfigurable;

import com.minonia.android.network.NetworkManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorParserFactory implements Factory {
    private final Provider<NetworkManager> networkClientProvider;
    private final Provider<ClientSyncConfigurable> sessionProviderSource;

    public ErrorParserFactory(Provider<NetworkManager> networkClientProvider, Provider<ClientSyncConfigurable> sessionProviderSource) {
        this.networkClientProvider = networkClientProvider;
        this.sessionProviderSource = sessionProviderSource;
    }

    @Override
    public final Object get() {
        // Both providers are queried on every call, so each parser gets whatever instances they
        // supply at that moment, with the network manager passed first.
        return new ErrorParser(this.networkClientProvider.get(), this.sessionProviderSource.get());
    }
}
