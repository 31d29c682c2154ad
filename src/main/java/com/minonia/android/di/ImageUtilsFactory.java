/*
 * Returns a new LowMemoryChecker on every get(), after a null check on the module; it reads no
 * other bindings.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.ui.application.AppModule;

import com.minonia.syncdrive.android.image.util.LowMemoryChecker;

import java.util.Objects;

public final class ImageUtilsFactory implements dagger.internal.Factory {
    private final AppModule module;

    public ImageUtilsFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        return new LowMemoryChecker();
    }
}
