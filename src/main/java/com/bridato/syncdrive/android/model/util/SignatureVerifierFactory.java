package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Logger;

/**
 * Each get() returns a new SignatureVerifier, so its signature cache is not shared.
 */
public final class SignatureVerifierFactory implements n50.d_2 {

    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Logger> loggerProvider;

    public SignatureVerifierFactory(q50.a_2<Context> contextProvider, q50.a_2<Logger> loggerProvider){
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        Context ctx = contextProvider.get();
        Logger l = loggerProvider.get();
        return new SignatureVerifier(ctx,l);
    }
}
