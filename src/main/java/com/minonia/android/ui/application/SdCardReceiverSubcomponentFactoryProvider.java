/*
 * Each get() call returns a new SdCardReceiverSubcomponentFactory, built from the held component's
 * own component field rather than from the wrapper.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SdCardReceiverSubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    SdCardReceiverSubcomponentFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new SdCardReceiverSubcomponentFactory(component.component);
    }
}
