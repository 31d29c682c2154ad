/*
 * Dagger factory whose get() builds a new AppVersionUpdater from a SyncPreferenceStore and an
 * AppInfoProvider. Both are fetched from their providers at call time and passed in that
 * constructor order.
 */
package com.bridato.syncdrive.android.model.util;

public final class SyncHelperFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<SyncPreferenceStore> sessionProvider;
    private final javax.inject.Provider<AppInfoProvider> storeProvider;

    public SyncHelperFactory(javax.inject.Provider<SyncPreferenceStore> sessionProvider,
                             javax.inject.Provider<AppInfoProvider> storeProvider) {
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        return new AppVersionUpdater(sessionProvider.get(), storeProvider.get());
    }

}
