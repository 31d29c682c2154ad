/*
 * Dagger factory that creates a new Id3AuthRestService from the current NetworkManager on each get
 * call; nothing is cached here.
 */
package app.id3auth;

import com.minonia.android.network.NetworkManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkServiceFactory implements Factory {
    private final Provider<NetworkManager> networkManagerProvider;

    public NetworkServiceFactory(Provider<NetworkManager> provider) {
        this.networkManagerProvider = provider;
    }

    @Override
    public final Object get() {
        return new Id3AuthRestService(this.networkManagerProvider.get());
    }
}
