/*
 * Makes a PhotosAndVideosCapabilityHelper from the injected Resources, which are resolved on every
 * get() call. This helper type is what the albums, photos and people factories take.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens;

import android.content.res.Resources;

public final class PhotosAndVideosCapabilityHelperFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<Resources> resourcesProvider;

    public PhotosAndVideosCapabilityHelperFactory(javax.inject.Provider<Resources> resources)
    {
        this.resourcesProvider = resources;
    }

    @Override
    public final Object get()
    {
        Resources arg0 = this.resourcesProvider.get();
        return new PhotosAndVideosCapabilityHelper(arg0);
    }
}
