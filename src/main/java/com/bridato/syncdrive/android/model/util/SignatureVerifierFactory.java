/*
 * Dagger factory that builds a new SignatureVerifier from the Context and Logger providers on each
 * get call; since the signature cache lives in the instance, each new verifier repeats the
 * PackageManager lookup.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Logger;

public final class SignatureVerifierFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public SignatureVerifierFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> loggerProvider){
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
