package com.bridato.syncdrive.android.model.util;

public final class SyncHelperFactory implements n50.d_2 {

    private final q50.a_2<SyncPreferenceStore> sessionProvider;
    private final q50.a_2<AppInfoProvider> storeProvider;

    public SyncHelperFactory(q50.a_2<SyncPreferenceStore> sessionProvider,
                             q50.a_2<AppInfoProvider> storeProvider) {
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new AppVersionUpdater: the sync preference store first, the app info
        // provider second.
        return new AppVersionUpdater(sessionProvider.get(), storeProvider.get());
    }

}
