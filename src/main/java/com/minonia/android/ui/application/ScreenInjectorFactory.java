package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import selvetro.PrintOptionsFragment;

import java.util.Objects;

final class ScreenInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ScreenInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object object) {
        // Requires a non-null PrintOptionsFragment, yet returns ConfigMembersInjector bound only
        // to the component.
        Objects.requireNonNull((PrintOptionsFragment) object);
        return new ConfigMembersInjector((ApplicationComponent) this.component);
    }
}
