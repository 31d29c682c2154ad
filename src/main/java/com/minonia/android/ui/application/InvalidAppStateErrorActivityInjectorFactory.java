/*
 * Supplies the injector for an InvalidAppStateErrorActivity. create checks its argument, then
 * returns a fresh injector that holds only the component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.InvalidAppStateErrorActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class InvalidAppStateErrorActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    InvalidAppStateErrorActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // This throws ClassCastException for a wrong type and NullPointerException for null. The
        // activity reference is discarded afterwards.
        Objects.requireNonNull((InvalidAppStateErrorActivity) obj);
        return new InvalidAppStateErrorActivityInjector(this.component);
    }
}
