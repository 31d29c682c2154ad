/*
 * Dagger factory that builds a new ThumbnailRecipeProvider on every get call. It takes a Logger, a
 * String and an SncConfigManager from its three injected providers and passes them to the
 * constructor in that order.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;
import dagger.internal.Factory;

public final class DescriptionItemFactory implements Factory {

    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<String> stringProvider;
    private final javax.inject.Provider<SncConfigManager> sizeProvider;

    public DescriptionItemFactory(javax.inject.Provider<Logger> utilProvider, javax.inject.Provider<String> stringProvider,
            javax.inject.Provider<SncConfigManager> sizeProvider) {
        this.utilProvider = utilProvider;
        this.stringProvider = stringProvider;
        this.sizeProvider = sizeProvider;
    }

    @Override
    public final Object get() {
        // The providers are queried anew on each call and nothing is cached here, so the providers
        // decide whether the arguments are shared or fresh.
        return new ThumbnailRecipeProvider(utilProvider.get(),
                stringProvider.get(),
                sizeProvider.get());
    }
}
