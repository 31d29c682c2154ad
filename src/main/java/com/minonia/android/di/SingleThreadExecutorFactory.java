/*
 * Returns a new single-thread ExecutorService on every get(), after checking the module for null.
 * Each caller gets its own executor and is responsible for shutting it down.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.ui.application.AppModule;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorFactory implements dagger.internal.Factory {
    private final AppModule module;

    public SingleThreadExecutorFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        // Tasks submitted to this executor run one at a time, in submission order.
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Objects.requireNonNull(newSingleThreadExecutor, "Cannot return null from a non-@Nullable @Provides method");
        return newSingleThreadExecutor;
    }
}
