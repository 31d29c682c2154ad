/*
 * Builds the members injector for AlbumsFragment instances: create checks its argument and returns
 * a new AlbumsFragmentMembersInjector bound to the stored component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.AlbumsFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class AlbumsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    AlbumsFragmentSubcomponentFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // A null argument passes the cast and then throws NullPointerException here, while a
        // non-AlbumsFragment throws ClassCastException first.
        Objects.requireNonNull((AlbumsFragment) instance);
        return new AlbumsFragmentMembersInjector((ApplicationComponent) component);
    }
}
