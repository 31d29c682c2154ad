/*
 * Dagger factory that builds a MergeOrderStore from a Gson instance and a SyncPreferenceStore
 * supplied by its two providers.
 */
package com.minonia.mobilecomponents.android.snc.store;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MergeOrderStoreFactory implements Factory {
    private final Provider<Gson> gsonProvider;
    private final Provider<SyncPreferenceStore> utilProvider;

    public MergeOrderStoreFactory(Provider<Gson> gsonProvider, Provider<SyncPreferenceStore> utilProvider) {

        this.gsonProvider = gsonProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves both providers and returns a new MergeOrderStore. Nothing is cached
        // in this factory.
        Gson gson = gsonProvider.get();
        SyncPreferenceStore util = utilProvider.get();
        return new MergeOrderStore(gson, util);
    }
}
