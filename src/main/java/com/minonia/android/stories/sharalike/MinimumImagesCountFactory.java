/*
 * Supplies the minimum images count as an integer resource for the stories feature.
 */
package com.minonia.android.stories.sharalike;

import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;


import javax.inject.Provider;

/**
 * Factory Class used for injection of Sharalike MinimumImagesCount
 */
public final class MinimumImagesCountFactory implements dagger.internal.Factory {

    private final SharalikeModule sharalikeModule;

    private final Provider<Resources> resourcesProvider;

    public MinimumImagesCountFactory(SharalikeModule sharalikeModule, Provider<Resources> resourcesProvider) {
        this.sharalikeModule = sharalikeModule;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Resolves Resources first, fails with NullPointerException if the module is null, then
     * returns the boxed integer; nothing is cached, so each call reads the resource again.
     */
    @Override
    public final Object get() {
        Resources resources = resourcesProvider.get();
        Objects.requireNonNull(sharalikeModule);
        return resources.getInteger(R.integer.stories_sharalike_minimum_images_count);
    }
}
