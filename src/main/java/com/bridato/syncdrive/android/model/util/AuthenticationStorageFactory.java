package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Logger;

/**
 * Each get() builds a new AuthenticationStorage, which runs the token migration again and reloads
 * every value from the preference store.
 */
public final class AuthenticationStorageFactory implements n50.d_2 {
    private final q50.a_2<SyncPreferenceStore> preferenceStoreProvider;
    private final q50.a_2<Logger> loggerProvider;

    public AuthenticationStorageFactory(q50.a_2<SyncPreferenceStore> preferenceStoreProvider,
                                        q50.a_2<Logger> loggerProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new AuthenticationStorage(preferenceStoreProvider.get(), loggerProvider.get());
    }
}
