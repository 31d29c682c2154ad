/*
 * Creates either a new DispatcherProvider (selector 0) or a new scheduled thread pool with one
 * core thread (any other selector) on every get(), after checking the module for null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.ui.application.AppModule;

import app.concurrency.DispatcherProvider;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerFactory implements dagger.internal.Factory {
    public final int selector;
    private final AppModule module;

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                Objects.requireNonNull(module);
                return new DispatcherProvider();
            default:
                Objects.requireNonNull(module);
                // Each call makes its own pool. Nothing here shuts it down, so that falls to
                // whoever receives it.
                ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1);
                Objects.requireNonNull(newScheduledThreadPool, "Cannot return null from a non-@Nullable @Provides method");
                return newScheduledThreadPool;
        }
    }

    public SchedulerFactory(AppModule module, int i) {
        this.selector = i;
        this.module = module;
    }
}
