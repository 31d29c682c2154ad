package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.mockable.java.lang.ThreadUtils;

public final class LogImplFactory implements n50.d_2 {
    private final q50.a_2<ThreadUtils> threadUtilsProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<String> tagProvider;

    public LogImplFactory(q50.a_2<ThreadUtils> threadUtilsProvider,
                          q50.a_2<Context> contextProvider,
                          q50.a_2<String> tagProvider) {
        this.threadUtilsProvider = threadUtilsProvider;
        this.contextProvider = contextProvider;
        this.tagProvider = tagProvider;
    }

    /**
     * Every call returns a new LogImpl, reading the thread utilities, context and tag from their
     * providers at that moment.
     */
    @Override
    public final Object get() {
        return new LogImpl(
                threadUtilsProvider.get(),
                contextProvider.get(),
                tagProvider.get()
        );
    }
}
