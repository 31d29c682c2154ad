/*
 * Each get() obtains a Logger and an AccessTokenProvider from the two held providers and builds a
 * new PwaModel from them; settingsProvider is the one holding the AccessTokenProvider.
 */
package com.minonia.mobilecomponents.android.pwalauncher.ui;

import app.auth7.AccessTokenProvider;

public final class PwaModelProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<com.minonia.android.util.Logger> utilProvider;
    private final javax.inject.Provider<AccessTokenProvider> settingsProvider;

    public PwaModelProvider(
            javax.inject.Provider<com.minonia.android.util.Logger> provider,
            javax.inject.Provider<AccessTokenProvider> provider2) {
        utilProvider = provider;
        settingsProvider = provider2;
    }

    @Override
    public Object get() {
        return new PwaModel(utilProvider.get(), settingsProvider.get());
    }
}
