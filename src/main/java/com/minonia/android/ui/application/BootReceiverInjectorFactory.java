package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.BootReceiver;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Injector factory for BootReceiver; the injector it returns does not keep the receiver.
 */
final class BootReceiverInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    BootReceiverInjectorFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        Objects.requireNonNull((BootReceiver) instance);
        return new BootReceiverInjector(component);
    }
}
