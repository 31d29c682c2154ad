package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.MusicViewPagerFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Builds the injector for a MusicViewPagerFragment from the shared application component.
 */
final class MusicViewPagerFragmentSubcomponentFactory implements AndroidInjector.Factory<MusicViewPagerFragment> {
    private final ApplicationComponent component;

    MusicViewPagerFragmentSubcomponentFactory(final ApplicationComponent component) {
        this.component = component;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<MusicViewPagerFragment> create(final MusicViewPagerFragment instance) {
        // A null target fails here; the instance is only checked, the injector keeps the component alone.
        Objects.requireNonNull(instance);
        return (AndroidInjector<MusicViewPagerFragment>) (AndroidInjector<?>) new MusicViewPagerFragmentInjector(component);
    }
}
