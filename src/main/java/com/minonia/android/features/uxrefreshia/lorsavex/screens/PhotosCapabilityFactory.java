/*
 * Builds a PhotosCapability around a PhotosAndVideosCapabilityHelper taken from its provider on
 * each get() call. AlbumsCapabilityFactory does the same with the same helper type.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens;

public final class PhotosCapabilityFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<PhotosAndVideosCapabilityHelper> helperProvider;

    public PhotosCapabilityFactory(javax.inject.Provider<PhotosAndVideosCapabilityHelper> helper)
    {
        this.helperProvider = helper;
    }

    @Override
    public final Object get()
    {
        PhotosAndVideosCapabilityHelper arg0 = this.helperProvider.get();
        return new PhotosCapability(arg0);
    }
}
