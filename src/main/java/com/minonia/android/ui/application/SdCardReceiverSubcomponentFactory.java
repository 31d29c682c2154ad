/*
 * Builds the injector for SdCardMountedReadOnlyReceiver instances. create checks the argument's
 * type and that it is not null, then returns a new SdCardReceiverMembersInjector from the
 * component viewed as ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SdCardReceiverSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    SdCardReceiverSubcomponentFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // Null gets through the cast and is then turned away by requireNonNull with
        // NullPointerException.
        Objects.requireNonNull((SdCardMountedReadOnlyReceiver) instance);
        return new SdCardReceiverMembersInjector((ApplicationComponent) component);
    }
}
