/*
 * Each get() call creates a new MicroSDCardBroadcastReceiverFactory from the component's inner
 * component field.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class MicroSDCardBroadcastReceiverFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    MicroSDCardBroadcastReceiverFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * The result is typed as Object and must be cast by the caller.
     */
    @Override
    public final Object get() {
        return new MicroSDCardBroadcastReceiverFactory(component.component);
    }
}
