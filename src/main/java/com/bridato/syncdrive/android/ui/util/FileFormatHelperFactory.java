package com.bridato.syncdrive.android.ui.util;

import apiconfig.SncConfigManager;
import app.security.StringCipher;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

/**
 * Builds a new FileFormatHelper on each get() from the preference store, cipher and logger.
 */
public final class FileFormatHelperFactory implements n50.d_2 {
    private final q50.a_2<SyncPreferenceStore> preferencesProvider;
    private final q50.a_2<StringCipher> converterProvider;
    private final q50.a_2<SncConfigManager> appStateProvider;
    private final q50.a_2<Logger> loggerProvider;

    public FileFormatHelperFactory(final q50.a_2<SyncPreferenceStore> preferencesProvider, final q50.a_2<StringCipher> converterProvider,
			final q50.a_2<SncConfigManager> appStateProvider, final q50.a_2<Logger> loggerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.converterProvider = converterProvider;
        this.appStateProvider = appStateProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        final SyncPreferenceStore preferences = preferencesProvider.get();
        final StringCipher converter = converterProvider.get();
        appStateProvider.get();
        return new FileFormatHelper(preferences, converter, loggerProvider.get());
    }
}
