/*
 * Dagger factory that produces a DataConverter from a Context, a Logger and an SncConverter, each
 * taken from its provider whenever get is called.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Logger;

import app.http.util.SncConverter;

public final class ContextLoggerConfigFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SncConverter> configProvider;

    public ContextLoggerConfigFactory(javax.inject.Provider<Context> contextProvider,
                                      javax.inject.Provider<Logger> loggerProvider,
                                      javax.inject.Provider<SncConverter> configProvider){
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
    }

    /**
     * Returns a new DataConverter on every call; because the raw Factory type is used, callers
     * receive it as Object and must cast it.
     */
    @Override
    public final Object get() {
        Context ctx = contextProvider.get();
        Logger l = loggerProvider.get();
        SncConverter i = configProvider.get();
        return new DataConverter(ctx,l,i);
    }
}
