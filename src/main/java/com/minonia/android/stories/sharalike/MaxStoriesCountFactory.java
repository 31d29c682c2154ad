/*
 * Supplies the maximum stories count as an integer read from app resources.
 */
package com.minonia.android.stories.sharalike;

import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;


import javax.inject.Provider;

/**
 * Factory Class used for injection of Sharalike MaxStoriesCount
 */
public final class MaxStoriesCountFactory implements dagger.internal.Factory {

    private final SharalikeModule sharalikeModule;

    private final Provider<Resources> resourcesProvider;

    public MaxStoriesCountFactory(SharalikeModule sharalikeModule, Provider<Resources> resourcesProvider) {
        this.sharalikeModule = sharalikeModule;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * The module is only null-checked; the int from getInteger is autoboxed to an Integer for the
     * Object return and is re-read on each call.
     */
    @Override
    public final Object get() {
        Resources resources = resourcesProvider.get();
        Objects.requireNonNull(sharalikeModule);
        return resources.getInteger(R.integer.stories_sharalike_max_stories_count);
    }
}
