/*
 * Turns a SongListFragment into an injector, returning a BaseFragmentInjector that is tied to the
 * ApplicationComponent given at construction.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.SongListFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class SongListFragmentInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponent component;

    SongListFragmentInjectorFactory(ApplicationComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public AndroidInjector create(Object songListFragment) {
        Objects.requireNonNull((SongListFragment)songListFragment);
        // The returned injector is built from the component alone. The fragment argument is only
        // type-checked and null-checked, and it is not kept.
        return new BaseFragmentInjector(component);
    }
}
