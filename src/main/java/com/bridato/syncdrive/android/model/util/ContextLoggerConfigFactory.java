package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Logger;

import app.http.util.SncConverter;

/**
 * Each get() builds a new DataConverter from the providers' current values; nothing is cached
 * here.
 */
public final class ContextLoggerConfigFactory implements n50.d_2 {
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<SncConverter> configProvider;

    public ContextLoggerConfigFactory(q50.a_2<Context> contextProvider,
                                      q50.a_2<Logger> loggerProvider,
                                      q50.a_2<SncConverter> configProvider){
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        Context ctx = contextProvider.get();
        Logger l = loggerProvider.get();
        SncConverter i = configProvider.get();
        return new DataConverter(ctx,l,i);
    }
}
