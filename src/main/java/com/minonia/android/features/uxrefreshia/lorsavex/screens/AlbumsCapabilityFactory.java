/*
 * Builds an AlbumsCapability around a PhotosAndVideosCapabilityHelper pulled from its provider on
 * each get() call. PhotosCapabilityFactory uses the same helper type in the same way.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens;

public final class AlbumsCapabilityFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<PhotosAndVideosCapabilityHelper> helperProvider;

    public AlbumsCapabilityFactory(javax.inject.Provider<PhotosAndVideosCapabilityHelper> helper)
    {
        this.helperProvider = helper;
    }

    @Override
    public final Object get()
    {
        PhotosAndVideosCapabilityHelper arg0 = this.helperProvider.get();
        return new AlbumsCapability(arg0);
    }
}
