package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import app.dradavo.DradaVoFragment;

import java.util.Objects;

final class BuilderSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    BuilderSubcomponentFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // Only a DradaVoFragment passes. Null is caught by requireNonNull, since the cast
        // accepts null.
        Objects.requireNonNull((DradaVoFragment) instance);
        return new DradaVoMembersInjector(this.component);
    }
}
