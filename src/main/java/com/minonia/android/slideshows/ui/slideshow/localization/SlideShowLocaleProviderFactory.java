/*
 * Returns a new SlideShowLocaleProvider on each get(), built around the Resources obtained from
 * the stored provider at the moment of that call.
 */
package com.minonia.android.slideshows.ui.slideshow.localization;

import android.content.res.Resources;

public final class SlideShowLocaleProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Resources> resourcesProvider;

    public SlideShowLocaleProviderFactory(javax.inject.Provider<Resources> resources) {
        this.resourcesProvider = resources;
    }

    @Override
    public final Object get() {
        return new SlideShowLocaleProvider(this.resourcesProvider.get());
    }
}
