/*
 * Supplies the injector for a PhotosFragment. create checks its argument and returns a new
 * PhotosFragmentInjector built from the component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.PhotosFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class PhotosFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    PhotosFragmentInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // The cast and requireNonNull reject bad input. The fragment is not stored by the returned
        // injector.
        Objects.requireNonNull((PhotosFragment) obj);
        return new PhotosFragmentInjector(this.component);
    }
}
