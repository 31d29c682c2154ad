package com.minonia.android.features.uxrefreshia.lorsavex.screens;

public final class AlbumsCapabilityFactory implements n50.d_2
{
    private final q50.a_2<PhotosAndVideosCapabilityHelper> helperProvider;

    public AlbumsCapabilityFactory(q50.a_2<PhotosAndVideosCapabilityHelper> helper)
    {
        this.helperProvider = helper;
    }

    /**
     * Resolves the helper per call and builds a new AlbumsCapability around it.
     */
    @Override
    public final Object get()
    {
        PhotosAndVideosCapabilityHelper arg0 = this.helperProvider.get();
        return new AlbumsCapability(arg0);
    }
}
