/*
 * Supplies either a NoOpFeatureHook (index 0) or a LocalSncConfigFetcher (any other index) from
 * the wrapped Provider. It casts the value, requires the module reference to be non-null, and
 * rejects a null value with NullPointerException.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;
import app.singleton.NoOpFeatureHook;
import javax.inject.Provider;
import app.snc.config.LocalSncConfigFetcher;

import java.util.Objects;

public final class DualServiceProvider implements Factory {
    private final AppModule module;
    private final Provider provider;
    public final int index;

    public DualServiceProvider(AppModule module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                NoOpFeatureHook result = (NoOpFeatureHook) provider.get();
                // The module is only null-checked here, after the provider has already been
                // called, so a null module fails only after the value is fetched.
                Objects.requireNonNull(module);
                if (result != null) {
                    return result;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            // Any index other than 0, including negative ones, returns the LocalSncConfigFetcher.
            default:
                LocalSncConfigFetcher result2 = (LocalSncConfigFetcher) provider.get();
                Objects.requireNonNull(module);
                if (result2 != null) {
                    return result2;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
