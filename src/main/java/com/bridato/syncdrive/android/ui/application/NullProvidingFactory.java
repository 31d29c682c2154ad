/*
 * Supplies null from every get() once the module passes its null check, so consumers of this
 * binding must accept null.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;

import java.util.Objects;

public final class NullProvidingFactory implements Factory {
    private final AppModule module;

    public NullProvidingFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return null;
    }
}
