/*
 * Builds injectors for PrintOptionsFragment instances. Each call returns a new
 * PrintOptionsFragmentMembersInjector that is built only from the shared application component.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

import app.print.campaign.PrintOptionsFragment;

import java.util.Objects;

final class PrintOptionsFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
    private final ApplicationComponent component;

    PrintOptionsFragmentInjectorFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A fragment of another type fails the cast, and null fails requireNonNull. Only the
        // component is handed to the injector.
        Objects.requireNonNull((PrintOptionsFragment) instance);
        return new PrintOptionsFragmentMembersInjector(component);
    }
}
