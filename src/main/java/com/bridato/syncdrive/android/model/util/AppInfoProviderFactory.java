package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Logger;

/**
 * Each get() returns a new AppInfoProvider. The logger comes first to match the constructor's
 * order.
 */
public final class AppInfoProviderFactory implements n50.d_2 {

    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<Context> contextProvider;

    public AppInfoProviderFactory(q50.a_2<Logger> loggerProvider,
                                  q50.a_2<Context> contextProvider){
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
