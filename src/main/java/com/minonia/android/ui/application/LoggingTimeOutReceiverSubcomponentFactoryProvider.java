/*
 * Each get() call returns a new LoggingTimeOutReceiverSubcomponentFactory, built from the held
 * component's own component field rather than from the wrapper.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class LoggingTimeOutReceiverSubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    LoggingTimeOutReceiverSubcomponentFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new LoggingTimeOutReceiverSubcomponentFactory(component.component);
    }
}
