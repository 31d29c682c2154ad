/*
 * Returns the WlMoreIndexViewModelFactory from the typed wrapped Provider. It requires the module
 * reference to be non-null and throws NullPointerException when the provider returns null. Because
 * the Provider is generic, no cast is needed, unlike the index-switched providers beside it.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.features.uxrefreshia.screens.morescreen.WlMoreIndexViewModelFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Objects;

public final class MoreScreenProvider implements Factory {
    private final AppModule module;
    private final Provider<WlMoreIndexViewModelFactory> provider;

    public MoreScreenProvider(AppModule module, Provider<WlMoreIndexViewModelFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        WlMoreIndexViewModelFactory result = provider.get();
        Objects.requireNonNull(module);
        if (result != null) {
            return result;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
