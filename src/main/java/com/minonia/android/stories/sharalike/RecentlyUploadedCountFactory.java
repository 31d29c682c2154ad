/*
 * Supplies the recently uploaded images count, an integer resource, to the stories dependency
 * graph.
 */
package com.minonia.android.stories.sharalike;

import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;


import javax.inject.Provider;

/**
 * Factory Class used for injection of Sharalike RecentlyUploadedCount
 */
public final class RecentlyUploadedCountFactory implements dagger.internal.Factory {

    private final SharalikeModule sharalikeModule;

    private final Provider<Resources> resourcesProvider;

    public RecentlyUploadedCountFactory(SharalikeModule sharalikeModule, Provider<Resources> resourcesProvider) {
        this.sharalikeModule = sharalikeModule;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Same steps as the other integer factories here: resolve Resources, null-check the module,
     * then box the value from getInteger; only the resource name differs.
     */
    @Override
    public final Object get() {
        Resources resources = resourcesProvider.get();
        Objects.requireNonNull(sharalikeModule);
        return resources.getInteger(R.integer.stories_sharalike_recently_uploaded_images_count);
    }
}
