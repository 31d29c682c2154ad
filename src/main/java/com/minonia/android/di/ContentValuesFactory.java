package com.minonia.android.di;

import android.content.ContentValues;

import java.util.Objects;

public final class ContentValuesFactory implements n50.d_2 {
    private final AppModule module;

    public ContentValuesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        // A fresh, empty ContentValues per call, so callers of this factory never share one.
        return new ContentValues();
    }
}
