/*
 * Returns a new EmptyInboxListener on each get(); it needs nothing except a non-null module.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;
import app.analytics2.EmptyInboxListener;

import java.util.Objects;

public final class PlainInstanceFactory implements Factory {
    private final AppModule module;

    public PlainInstanceFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new EmptyInboxListener();
    }
}
