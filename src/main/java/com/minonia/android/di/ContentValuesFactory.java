/*
 * Returns a fresh, empty ContentValues on every get(), after checking that the module is non-null,
 * so no two callers share one instance.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.ui.application.AppModule;

import android.content.ContentValues;

import java.util.Objects;

public final class ContentValuesFactory implements dagger.internal.Factory {
    private final AppModule module;

    public ContentValuesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        return new ContentValues();
    }
}
