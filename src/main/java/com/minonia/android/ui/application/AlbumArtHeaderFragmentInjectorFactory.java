/*
 * Builds the injector for an AlbumArtHeaderFragment. create checks the argument, then returns a
 * new AlbumArtHeaderFragmentInjector made only from the stored component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.AlbumArtHeaderFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class AlbumArtHeaderFragmentInjectorFactory implements AndroidInjector.Factory{
    private final ApplicationComponentImpl component;

    AlbumArtHeaderFragmentInjectorFactory(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final AndroidInjector create(Object obj)
    {
        // A wrong type fails here with ClassCastException, while null passes the cast and is
        // stopped by requireNonNull.
        obj = (AlbumArtHeaderFragment)obj;
        Objects.requireNonNull(obj);
        return new AlbumArtHeaderFragmentInjector(component);
    }
}
