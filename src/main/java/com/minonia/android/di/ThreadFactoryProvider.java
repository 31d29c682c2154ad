/*
 * Returns Executors.defaultThreadFactory() after checking the module for null. The library builds
 * a new factory on each call, and the threads it creates are non-daemon with normal priority.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.ui.application.AppModule;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryProvider implements dagger.internal.Factory {
    private final AppModule module;

    public ThreadFactoryProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        Objects.requireNonNull(defaultThreadFactory, "Cannot return null from a non-@Nullable @Provides method");
        return defaultThreadFactory;
    }
}
