package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import selvetro.PrintOptionsFragment;

import java.util.Objects;

final class SelveTroPrintOptionsFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    SelveTroPrintOptionsFragmentInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object object) {
        // Requires a non-null PrintOptionsFragment; the injector it returns is bound only to the
        // component.
        Objects.requireNonNull((PrintOptionsFragment) object);
        return new SelveTroPrintOptionsFragmentInjector((ApplicationComponent) this.component);
    }
}
