package com.bridato.syncdrive.android.model.gui.description.dto;

import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;
import n50.d_2;

/**
 * Every get() call creates a new ThumbnailRecipeProvider from the values the three providers hold
 * at that moment. They are passed in order: logger, string, config manager.
 */
public final class DescriptionItemFactory implements d_2 {

    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<String> stringProvider;
    private final q50.a_2<SncConfigManager> sizeProvider;

    public DescriptionItemFactory(q50.a_2<Logger> utilProvider, q50.a_2<String> stringProvider,
            q50.a_2<SncConfigManager> sizeProvider) {
        this.utilProvider = utilProvider;
        this.stringProvider = stringProvider;
        this.sizeProvider = sizeProvider;
    }

    @Override
    public final Object get() {
        return new ThumbnailRecipeProvider(utilProvider.get(),
                stringProvider.get(),
                sizeProvider.get());
    }
}
