/*
 * Supplies the injector for a SelteVexSourcesFragment. create checks its argument, then returns a
 * new SelteVexSourcesFragmentInjector.
 */
package com.minonia.android.ui.application;

import com.minonia.android.seltevex.ui.fragments.SelteVexSourcesFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Produces a SelteVexSourcesFragment injector that holds only the component.
 */
final class SelteVexSourcesFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    SelteVexSourcesFragmentInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // A null argument throws NullPointerException and another type throws ClassCastException.
        // The fragment is dropped after this check.
        Objects.requireNonNull((SelteVexSourcesFragment) obj);
        return new SelteVexSourcesFragmentInjector(this.component);
    }
}
