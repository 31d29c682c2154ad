/*
 * Yields the same fixed string constant on every get call, once the held module has passed a null
 * check.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;

import java.util.Objects;

public final class StringConstantProvider implements Factory {
    private final AppModule module;

    public StringConstantProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        return "j320";
    }
}
