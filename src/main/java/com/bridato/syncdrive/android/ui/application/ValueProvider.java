/*
 * Passes through the HomeScreenViewModelFactory from its provider after checking that the module
 * and the factory are non-null, so get never returns null.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;
import app.ui.factories.HomeScreenViewModelFactory;
import javax.inject.Provider;

import java.util.Objects;

public final class ValueProvider implements Factory {
    private final AppModule module;
    private final Provider<HomeScreenViewModelFactory> provider;

    public ValueProvider(AppModule module, Provider<HomeScreenViewModelFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Fetched first, so the delegate runs even when the module check that follows then throws.
        HomeScreenViewModelFactory impl = provider.get();

        Objects.requireNonNull(module);
        Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
        return impl;
    }
}
