package com.minonia.android.stories.sharalike;

import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

import n50.d_2;
import q50.a_2;

/**
 * Factory Class used for injection of Sharalike MinimumImagesCount
 */
public final class MinimumImagesCountFactory implements d_2 {

    private final SharalikeModule sharalikeModule;

    private final a_2<Resources> resourcesProvider;

    public MinimumImagesCountFactory(SharalikeModule sharalikeModule, a_2<Resources> resourcesProvider) {
        this.sharalikeModule = sharalikeModule;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final Object get() {
        Resources resources = resourcesProvider.get();
        Objects.requireNonNull(sharalikeModule);
        // The int is boxed on return. A missing resource id throws from getInteger rather than
        // giving null.
        return resources.getInteger(R.integer.stories_sharalike_minimum_images_count);
    }
}
