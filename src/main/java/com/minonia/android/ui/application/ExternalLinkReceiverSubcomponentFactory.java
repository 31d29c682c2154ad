package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.analytics.push.ExternalLinkNotificationClickReceiver;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Injector factory for ExternalLinkNotificationClickReceiver; the injector it returns does not keep the receiver.
 */
final class ExternalLinkReceiverSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ExternalLinkReceiverSubcomponentFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // Another type fails the cast with ClassCastException, null fails requireNonNull.
        Objects.requireNonNull((ExternalLinkNotificationClickReceiver) instance);
        return new ExternalLinkNotificationClickReceiverInjector(component);
    }
}
