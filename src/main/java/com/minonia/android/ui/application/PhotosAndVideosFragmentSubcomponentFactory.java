/*
 * Creates the injector for a PhotosAndVideosFragment. create rejects a null fragment with
 * NullPointerException, then returns a new PhotosAndVideosFragmentInjector built only from the
 * component, which does not hold the fragment passed in.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.PhotosAndVideosFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class PhotosAndVideosFragmentSubcomponentFactory implements AndroidInjector.Factory<PhotosAndVideosFragment>
{
    private final ApplicationComponentImpl component;

    PhotosAndVideosFragmentSubcomponentFactory(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public AndroidInjector<PhotosAndVideosFragment> create(final PhotosAndVideosFragment actualInstance) {
        Objects.requireNonNull(actualInstance);
        return new PhotosAndVideosFragmentInjector(component);
    }
}
