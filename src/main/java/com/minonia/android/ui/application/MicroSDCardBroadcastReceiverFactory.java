/*
 * Creates the injector for a HandsetStorageOther.MicroSDCardBroadcastReceiver, giving it only the
 * shared component.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class MicroSDCardBroadcastReceiverFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    MicroSDCardBroadcastReceiverFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // The nested receiver type must match, or the cast throws ClassCastException. Null is
        // turned into NullPointerException by requireNonNull before any injector is made.
        Objects.requireNonNull((HandsetStorageOther.MicroSDCardBroadcastReceiver) instance);
        return new MicroSDCardReceiverMembersInjector(this.component);
    }
}
