/*
 * Dagger factory that builds a new ClientSyncAdapter on every get() call from a Context and a
 * SyncAdapterHelper resolved at that moment; whether these are shared instances depends on how
 * their providers are bound.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncServiceFactory implements Factory {

    private final Provider<Context> contextProvider;

    private final Provider<SyncAdapterHelper> syncAdapterHelperProvider;

    public SyncServiceFactory(Provider<Context> contextProvider, Provider<SyncAdapterHelper> syncAdapterHelperProvider) {

        this.contextProvider = contextProvider;
        this.syncAdapterHelperProvider = syncAdapterHelperProvider;
    }

    @Override
    public final Object get() {

        // Both providers are resolved again on each call.
        ClientSyncAdapter _syncAdapter = new ClientSyncAdapter(this.contextProvider.get(), this.syncAdapterHelperProvider.get());
        return _syncAdapter;
    }
}
