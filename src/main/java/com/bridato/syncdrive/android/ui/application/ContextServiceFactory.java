/*
 * Creates a new KeyStoreEncryption on each get() from a Logger, an Android Context and an
 * EncryptionConfig, each pulled from its own provider. Nothing is cached, so two calls return two
 * separate instances. The AppModule takes no part in building the object beyond being
 * null-checked.
 */
package com.bridato.syncdrive.android.ui.application;

import android.content.Context;

import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import encryption.EncryptionConfig;
import javax.inject.Provider;
import app.security.KeyStoreEncryption;

import java.util.Objects;

public final class ContextServiceFactory implements Factory {
    private final AppModule module;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    /**
     * Despite its name, this provider yields the EncryptionConfig passed as the third constructor
     * argument.
     */
    private final Provider<EncryptionConfig> prefsProvider;

    public ContextServiceFactory(AppModule appModule, Provider<Logger> provider, Provider<Context> provider2, Provider<EncryptionConfig> provider3) {
        this.module = appModule;
        this.loggerProvider = provider;
        this.contextProvider = provider2;
        this.prefsProvider = provider3;
    }

    @Override
    public final Object get() {
        AppModule appModule = this.module;
        Logger logger = this.loggerProvider.get();
        Context context = this.contextProvider.get();
        EncryptionConfig encryptionConfig = this.prefsProvider.get();
        // Checked only after all three providers have run, so their work is already done when a
        // null module is reported.
        Objects.requireNonNull(appModule);
        return new KeyStoreEncryption(logger, context, encryptionConfig);
    }
}
