/*
 * Fetches a value from the wrapped Provider and casts it to the type the construction-time index
 * selects. It requires the module reference to be non-null, and returns the value or throws
 * NullPointerException for null. It mirrors DualServiceProvider except for the type that index 0
 * yields.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;
import app.myaccount.MyAccountNavigator;
import javax.inject.Provider;
import app.snc.config.LocalSncConfigFetcher;

import java.util.Objects;

/**
 * Index 0 yields MyAccountNavigator, and any other index yields LocalSncConfigFetcher.
 */
public final class SecondDualServiceProvider implements Factory {
    private final AppModule module;
    private final Provider provider;
    /**
     * Read on every get call but fixed at construction, so an instance built with 0 must be given
     * a Provider of MyAccountNavigator, or the cast fails with ClassCastException.
     */
    public final int index;

    public SecondDualServiceProvider(AppModule module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                MyAccountNavigator result = (MyAccountNavigator) provider.get();
                Objects.requireNonNull(module);
                if (result != null) {
                    return result;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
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
