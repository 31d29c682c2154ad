/*
 * Creates a NotifierRegisterCallbackProvider for Dagger. It resolves the Logger provider once per
 * get() call and passes the logger to the constructor.
 */
package com.minonia.android.features.notifier;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifierFactory implements Factory {
    private final Provider<Logger> loggerProvider;

    public NotifierFactory(Provider<Logger> logger) {
        this.loggerProvider = logger;
    }

    @Override
    public final Object get() {
        Logger logger = loggerProvider.get();
        return new NotifierRegisterCallbackProvider(logger);
    }


}
