package com.minonia.android.slideshows.ui.slideshow.localization;

import android.content.res.Resources;

/**
 * Each get() wraps the Resources currently supplied by the provider in a new
 * SlideShowLocaleProvider.
 */
public final class SlideShowLocaleProviderFactory implements n50.d_2 {
    private final q50.a_2<Resources> resourcesProvider;

    public SlideShowLocaleProviderFactory(q50.a_2<Resources> resources) {
        this.resourcesProvider = resources;
    }

    @Override
    public final Object get() {
        return new SlideShowLocaleProvider(this.resourcesProvider.get());
    }
}
