/*
 * Each get call returns a new ReceiverInjectorFactory built from the held component's
 * applicationComponent field, with nothing cached between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ReceiverInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;

    ReceiverInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new ReceiverInjectorFactory(component.applicationComponent);
    }
}
