/*
 * Provider that returns a fresh ComposeSmsActivitySubcomponentFactory on every get, built from the
 * parent component reachable through the held ApplicationComponent.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ComposeSmsActivityFactoryProvider implements Provider<Object> {

    final ApplicationComponent component;

    ComposeSmsActivityFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ComposeSmsActivitySubcomponentFactory(this.component.parentComponent);
    }
}
