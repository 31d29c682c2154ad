/*
 * Creates a new WakeLockManager from the logger provider's current value on every get() call,
 * caching nothing between calls.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoggingHelperFactory implements Factory {
    private final Provider<Logger> loggerProvider;

    public LoggingHelperFactory(Provider<Logger> loggerProvider){
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get(){
        return new WakeLockManager(loggerProvider.get());
    }
}
