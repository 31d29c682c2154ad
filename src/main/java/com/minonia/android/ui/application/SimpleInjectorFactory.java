/*
 * Supplies the injector for a SelveTroEmptyStateFragment. create only checks the argument's type
 * and that it is not null, then returns a new SettingsInjector built from the ApplicationComponent
 * alone.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import java.util.Objects;
import selvetro.SelveTroEmptyStateFragment;

/**
 * Builds the subcomponent for a SelveTroEmptyStateFragment.
 */
final class SimpleInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponent component;

    SimpleInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object object) {
        // The cast throws ClassCastException for other types; null passes the cast and is rejected
        // by requireNonNull.
        Objects.requireNonNull((SelveTroEmptyStateFragment)object);
        return new SettingsInjector(this.component);
    }
}
