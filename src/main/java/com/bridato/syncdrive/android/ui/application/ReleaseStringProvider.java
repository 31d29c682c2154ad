/*
 * Returns the constant string "release" from every get call, after requiring the module reference
 * to be non-null.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;

import java.util.Objects;

public final class ReleaseStringProvider implements Factory {
    private final AppModule module;

    public ReleaseStringProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        return "release";
    }
}
