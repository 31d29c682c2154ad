/*
 * Returns a new PushReceiverInjectorFactory on every get(), built from the wrapped
 * ApplicationComponentImpl's component field.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class PushReceiverInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    PushReceiverInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new PushReceiverInjectorFactory(this.component.component);
    }
}
