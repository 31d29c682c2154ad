/*
 * Dagger factory returning a new AuthenticationStorage per get(). That constructor migrates tokens
 * to encrypted storage and reloads every account field from SyncPreferenceStore, so each call
 * repeats that work and yields an independent in-memory copy.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Logger;

public final class AuthenticationStorageFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SyncPreferenceStore> preferenceStoreProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public AuthenticationStorageFactory(javax.inject.Provider<SyncPreferenceStore> preferenceStoreProvider,
                                        javax.inject.Provider<Logger> loggerProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new AuthenticationStorage(preferenceStoreProvider.get(), loggerProvider.get());
    }
}
