/*
 * Dagger factory that builds an ErrorCodeParser from a provided NetworkManager.
 */
package app.sync.metadata;

import com.minonia.android.network.NetworkManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorCodeParserFactory implements Factory {
    private final Provider<NetworkManager> networkClientProvider;

    public ErrorCodeParserFactory(Provider<NetworkManager> networkClient) {
        this.networkClientProvider = networkClient;
    }

    @Override
    public final Object get() {
        NetworkManager networkClientProvider = this.networkClientProvider.get();
        return new ErrorCodeParser(networkClientProvider);
    }
}
