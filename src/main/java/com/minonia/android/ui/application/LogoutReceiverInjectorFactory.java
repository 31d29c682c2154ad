/*
 * Builds the injector for a LogoutReceiver, returning a new LogoutReceiverMembersInjector over the
 * held component on each create call.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.receiver.LogoutReceiver;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class LogoutReceiverInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    LogoutReceiverInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object object) {
        // A wrong type fails the cast and null fails requireNonNull. The receiver is only checked,
        // never handed to the injector.
        Objects.requireNonNull((LogoutReceiver) object);
        return new LogoutReceiverMembersInjector((ApplicationComponent) this.component);
    }
}
