/*
 * For each SortFragment, creates a SortFragmentMembersInjector from the component, a newly
 * constructed kotlinx.coroutines.e0_2 and the fragment itself.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import app.sort.SortFragment;

import java.util.Objects;

final class CoroutineInjectorFactory implements AndroidInjector.Factory<SortFragment> {
    private final ApplicationComponent component;

    CoroutineInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<SortFragment> create(SortFragment sortFragment) {
        Objects.requireNonNull(sortFragment);
        // The raw AndroidInjector cast lets this be returned as AndroidInjector<SortFragment>;
        // every create call constructs its own e0_2.
        return (AndroidInjector) new SortFragmentMembersInjector(this.component, new kotlinx.coroutines.e0_2(), sortFragment);
    }
}
