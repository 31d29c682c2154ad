/*
 * Builds an AppNameResolver on request. The constructor only stores the two providers, and each
 * get() call pulls a logger and a context from them and hands both to a new resolver.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.content.Context;

import com.minonia.android.util.Logger;

/**
 * Provides an instance of the {@link AppNameResolver} class.<br/>
 */
public final class AppNameResolverProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public AppNameResolverProvider( final javax.inject.Provider<Logger> loggerProvider1,
                                    final javax.inject.Provider<Context> contextProvider1) {
        this.loggerProvider = loggerProvider1;
        this.contextProvider = contextProvider1;
    }

    /**
     * Instantiates an object.<br/>
     *
     * @return The object<br/>
     */
    @Override
    public Object get() {
        // The providers are queried when get() runs, not in the constructor, so each resolver
        // receives whatever the providers hand out at that moment.
        final Logger loggerParameter = loggerProvider.get();
        final Context contextParameter = contextProvider.get();
        return new AppNameResolver( loggerParameter, contextParameter );
    }
}
