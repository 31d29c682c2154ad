/*
 * Dagger factory that builds a new SyncPreferenceStore on every get call. At that moment it pulls
 * the logger, context and cipher from their providers, in the order the constructor takes them.
 * The providers are only stored at construction, so nothing is resolved until the first get.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import app.security.StringCipher;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncPreferenceStoreFactory implements Factory {

    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<StringCipher> cipherProvider;

    public SyncPreferenceStoreFactory(Provider<Logger> provider, Provider<Context> provider2, Provider<StringCipher> provider3) {
        this.loggerProvider = provider;
        this.contextProvider = provider2;
        this.cipherProvider = provider3;
    }

    @Override
    public final Object get() {
        return new SyncPreferenceStore(this.loggerProvider.get(), this.contextProvider.get(), this.cipherProvider.get());
    }
}
