package com.minonia.mobilecomponents.android.pwalauncher.ui;

import app.auth7.AccessTokenProvider;

public final class PwaModelProvider implements n50.d_2 {
    private final q50.a_2<com.minonia.android.util.Logger> utilProvider;
    private final q50.a_2<AccessTokenProvider> settingsProvider;

    public PwaModelProvider(
            q50.a_2<com.minonia.android.util.Logger> provider,
            q50.a_2<AccessTokenProvider> provider2) {
        utilProvider = provider;
        settingsProvider = provider2;
    }

    @Override
    public Object get() {
        // Resolves both the logger and the access-token provider on every call and returns a new
        // model each time.
        return new PwaModel(utilProvider.get(), settingsProvider.get());
    }
}
