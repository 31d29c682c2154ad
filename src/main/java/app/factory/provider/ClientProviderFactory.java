/*
 * Dagger factory that creates a new VaultUris on each get(), combining the Context and
 * ObjectFactory that its two providers supply at that moment.
 */
package app.factory.provider;

import android.content.Context;

import app.holder2.ObjectFactory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientProviderFactory implements Factory {

    private final Provider<Context> contextProvider;

    private final Provider<ObjectFactory>  configProvider;

    public ClientProviderFactory(Provider<Context> contextProvider,
                                 Provider<ObjectFactory>  configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
	public final Object get() {
        // Both providers are queried on every call, context first, so nothing is cached between
        // calls.
        Context context = contextProvider.get();
        ObjectFactory config = configProvider.get();
        return new VaultUris(context,  config);
	}
}
