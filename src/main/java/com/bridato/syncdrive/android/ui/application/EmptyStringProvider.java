/*
 * Returns the empty string on every get call, after requiring the module reference to be non-null,
 * so a null module surfaces as NullPointerException at first use.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;

import java.util.Objects;

public final class EmptyStringProvider implements Factory {
    private final AppModule module;

    public EmptyStringProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        return "";
    }
}
