package com.minonia.android.features.uxrefreshia.lorsavex.screens;

public final class PhotosCapabilityFactory implements n50.d_2
{
    private final q50.a_2<PhotosAndVideosCapabilityHelper> helperProvider;

    public PhotosCapabilityFactory(q50.a_2<PhotosAndVideosCapabilityHelper> helper)
    {
        this.helperProvider = helper;
    }

    /**
     * Resolves the helper per call and builds a new PhotosCapability. This mirrors
     * AlbumsCapabilityFactory.
     */
    @Override
    public final Object get()
    {
        PhotosAndVideosCapabilityHelper arg0 = this.helperProvider.get();
        return new PhotosCapability(arg0);
    }
}
