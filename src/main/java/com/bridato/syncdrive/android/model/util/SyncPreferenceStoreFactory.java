package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import app.security.StringCipher;
import com.minonia.android.util.Logger;
import n50.d_2;
import q50.a_2;

/**
 * Each get() reads all three providers again and builds a new SyncPreferenceStore, so two calls
 * never share a store.
 */
public final class SyncPreferenceStoreFactory implements d_2 {

    private final a_2<Logger> loggerProvider;
    private final a_2<Context> contextProvider;
    private final a_2<StringCipher> cipherProvider;

    public SyncPreferenceStoreFactory(a_2<Logger> provider, a_2<Context> provider2, a_2<StringCipher> provider3) {
        this.loggerProvider = provider;
        this.contextProvider = provider2;
        this.cipherProvider = provider3;
    }

    @Override
    public final Object get() {
        return new SyncPreferenceStore(this.loggerProvider.get(), this.contextProvider.get(), this.cipherProvider.get());
    }
}
