/*
 * Supplies the stories days count as an integer resource.
 */
package com.minonia.android.stories.sharalike;

import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;


import javax.inject.Provider;

/**
 * Factory Class used for injection of Sharalike DaysCount
 */
public final class DaysCountFactory implements dagger.internal.Factory {

    private final SharalikeModule sharalikeModule;

    private final Provider<Resources> resourcesProvider;

    public DaysCountFactory(SharalikeModule sharalikeModule, Provider<Resources> resourcesProvider) {
        this.sharalikeModule = sharalikeModule;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Returns the int from getInteger boxed as an Integer, since get() returns Object. Unlike the
     * string factories, there is no null check on the result, because a primitive cannot be null.
     */
    @Override
    public final Object get() {
        Resources resources = resourcesProvider.get();
        Objects.requireNonNull(sharalikeModule);
        return resources.getInteger(R.integer.stories_sharalike_days_count);
    }
}
