/*
 * Builds injectors for AlbumDetailsDialogFragment instances. Each call returns a new
 * DialogFactoryMembersInjector that is built only from the shared application component.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

import app.ui.details.AlbumDetailsDialogFragment;

import java.util.Objects;

final class AlbumDetailsDialogFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
    private final ApplicationComponent component;

    AlbumDetailsDialogFragmentInjectorFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A fragment of another type fails the cast, and null fails requireNonNull, before any
        // injector is made. The fragment is not passed on.
        Objects.requireNonNull((AlbumDetailsDialogFragment) instance);
        return new DialogFactoryMembersInjector(component);
    }
}
