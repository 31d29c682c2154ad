/*
 * Checks that each target is a non-null LoggingTimeOutReceiver, then returns a new
 * LoggingTimeOutReceiverInjector built from the component alone.
 */
package com.minonia.android.ui.application;

import com.minonia.android.applogs.LoggingTimeOutReceiver;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Injector factory for LoggingTimeOutReceiver; the injector it returns does not keep the receiver.
 */
final class LoggingTimeOutReceiverSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    LoggingTimeOutReceiverSubcomponentFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // The cast rejects other types with ClassCastException; a null passes the cast and then
        // fails requireNonNull.
        Objects.requireNonNull((LoggingTimeOutReceiver) instance);
        return new LoggingTimeOutReceiverInjector(component);
    }
}
