/*
 * Always yields null from get, after checking that the held module is non-null.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;

import java.util.Objects;

public final class NullProvider implements Factory {
    private final AppModule module;

    public NullProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        // No other provider is consulted, so every call gives the same null result.
        return null;
    }
}
