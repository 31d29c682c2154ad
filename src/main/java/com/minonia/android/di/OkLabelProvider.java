/*
 * Returns the R.string.ok resource id, boxed as an Integer, after checking that the
 * ProvidersModule is non-null.
 */
package com.minonia.android.di;

import com.minonia.pcloud.android.syncdrive.R;

import modules.ProvidersModule;

import java.util.Objects;

public final class OkLabelProvider implements dagger.internal.Factory {
    private final ProvidersModule module;

    public OkLabelProvider(ProvidersModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(module);
        return R.string.ok;
    }
}
