/*
 * For each FilterFragment, creates a FilterFragmentMembersInjector from the component, a newly
 * constructed kotlinx.coroutines.e0_2 and the fragment itself.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import app.filter2.FilterFragment;

import java.util.Objects;

final class OhInjectorFactory implements AndroidInjector.Factory<FilterFragment> {
    private final ApplicationComponent component;

    OhInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<FilterFragment> create(FilterFragment filterFragment) {
        Objects.requireNonNull(filterFragment);
        // The raw AndroidInjector cast lets this be returned as AndroidInjector<FilterFragment>;
        // each create call constructs its own e0_2.
        return (AndroidInjector) new FilterFragmentMembersInjector(this.component, new kotlinx.coroutines.e0_2(), filterFragment);
    }
}
