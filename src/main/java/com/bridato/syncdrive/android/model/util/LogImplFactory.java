/*
 * Dagger factory that builds a new LogImpl on every get(), resolving the thread utilities, the
 * Context and a String tag from their providers at that moment. The tag is whatever the String
 * binding yields, so the tag for each LogImpl is decided outside this class.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.mockable.java.lang.ThreadUtils;

public final class LogImplFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<String> tagProvider;

    public LogImplFactory(javax.inject.Provider<ThreadUtils> threadUtilsProvider,
                          javax.inject.Provider<Context> contextProvider,
                          javax.inject.Provider<String> tagProvider) {
        this.threadUtilsProvider = threadUtilsProvider;
        this.contextProvider = contextProvider;
        this.tagProvider = tagProvider;
    }

    @Override
    public final Object get() {
        return new LogImpl(
                threadUtilsProvider.get(),
                contextProvider.get(),
                tagProvider.get()
        );
    }
}
