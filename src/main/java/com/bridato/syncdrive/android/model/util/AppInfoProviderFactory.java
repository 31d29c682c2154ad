/*
 * Dagger factory that builds a new AppInfoProvider from the Logger and Context providers on every
 * get call, so each caller receives its own instance rather than a shared one.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Logger;

public final class AppInfoProviderFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public AppInfoProviderFactory(javax.inject.Provider<Logger> loggerProvider,
                                  javax.inject.Provider<Context> contextProvider){
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Logger l = loggerProvider.get();
        Context ctx = contextProvider.get();
        return new AppInfoProvider(l,ctx);
    }
}
