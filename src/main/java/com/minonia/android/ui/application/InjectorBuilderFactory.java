/*
 * Builds the injector for a print-service analytics receiver: create checks the given object, then
 * returns a new PrintServiceAnalyticsReceiverInjector that holds only the shared component and not
 * the object.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import app.analytics3.PrintServiceAnalyticsReceiver;

import java.util.Objects;

final class InjectorBuilderFactory implements AndroidInjector.Factory<Object> {
    private final ApplicationComponentImpl component;

    InjectorBuilderFactory(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final AndroidInjector<Object> create(Object obj) {
        // Casting null succeeds, so a null argument throws NullPointerException here; an object of
        // another type throws ClassCastException first.
        Objects.requireNonNull((PrintServiceAnalyticsReceiver) obj);
        return new PrintServiceAnalyticsReceiverInjector(this.component);
    }
}
