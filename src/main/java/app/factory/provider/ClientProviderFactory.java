package app.factory.provider;

import android.content.Context;

import app.holder2.ObjectFactory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;

import n50.d_2;
import q50.a_2;

/**
 * Produces a fresh VaultUris on each get(). It combines the provided context with the
 * ObjectFactory supplied by the second provider.
 */
public final class ClientProviderFactory implements d_2 {

    private final a_2<Context> contextProvider;

    private final a_2<ObjectFactory>  configProvider;

    public ClientProviderFactory(a_2<Context> contextProvider,
                                 a_2<ObjectFactory>  configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
	public final Object get() {
        Context context = contextProvider.get();
        ObjectFactory config = configProvider.get();
        return new VaultUris(context,  config);
	}
}
