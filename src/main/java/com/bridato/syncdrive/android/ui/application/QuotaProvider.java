/*
 * Supplies either a NotifierApi (index 0) or a WlStorageQuotaProtocol (any other index). For index
 * 0 the wrapped Provider must yield a NetworkManager, whose getOrCreateRetrofitApi result is cast
 * to NotifierApi. The other index returns the provider's value directly after a cast. Both paths
 * null-check the module and reject a null result with NullPointerException.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.privatefolder.WlStorageQuotaProtocol;
import dagger.internal.Factory;
import app.hints.factory.NotifierApi;
import javax.inject.Provider;

import java.util.Objects;

public final class QuotaProvider implements Factory {
    private final AppModule module;
    /**
     * Yields a NetworkManager when index is 0 and a WlStorageQuotaProtocol otherwise, so this one
     * field carries a different type in each instance.
     */
    private final Provider provider;
    public final int index;

    public QuotaProvider(AppModule module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                NetworkManager networkManager = (NetworkManager) provider.get();
                Objects.requireNonNull(module);
                // Obtain the notifier API from the network layer.
                NotifierApi result = (NotifierApi) networkManager.getOrCreateRetrofitApi(285213696);
                if (result != null) {
                    return result;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            default:
                WlStorageQuotaProtocol result2 = (WlStorageQuotaProtocol) provider.get();
                Objects.requireNonNull(module);
                if (result2 != null) {
                    return result2;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
