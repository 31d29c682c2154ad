/*
 * Dagger factory that builds a new FileFormatHelper on each get() call from the preference, cipher
 * and logger providers.
 */
package com.bridato.syncdrive.android.ui.util;

import apiconfig.SncConfigManager;
import app.security.StringCipher;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

/**
 * Raw Factory implementation, so callers cast the returned Object to FileFormatHelper.
 */
public final class FileFormatHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<SyncPreferenceStore> preferencesProvider;
    private final javax.inject.Provider<StringCipher> converterProvider;
    private final javax.inject.Provider<SncConfigManager> appStateProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public FileFormatHelperFactory(final javax.inject.Provider<SyncPreferenceStore> preferencesProvider, final javax.inject.Provider<StringCipher> converterProvider,
			final javax.inject.Provider<SncConfigManager> appStateProvider, final javax.inject.Provider<Logger> loggerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.converterProvider = converterProvider;
        this.appStateProvider = appStateProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved in a fixed order before construction: preferences, cipher, config
        // manager, then logger.
        final SyncPreferenceStore preferences = preferencesProvider.get();
        final StringCipher converter = converterProvider.get();
        appStateProvider.get();
        // Arguments follow the FileFormatHelper constructor order, with the logger last.
        return new FileFormatHelper(preferences, converter, loggerProvider.get());
    }
}
