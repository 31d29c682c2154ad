/*
 * Supplies one fixed int, boxed as Integer, on every get(); the module is only null-checked.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;

import java.util.Objects;

public final class ConstantIntFactory implements Factory {
    private final AppModule module;

    public ConstantIntFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        // Integer.valueOf caches only small values by default, so compare results with equals, not
        // ==.
        return Integer.valueOf(385875968);
    }
}
