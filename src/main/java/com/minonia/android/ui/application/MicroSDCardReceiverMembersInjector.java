/*
 * Injector for the micro SD card broadcast receiver that reads utilProvider once per call.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.storage.HandsetStorageOther;

import dagger.android.AndroidInjector;

/**
 * Sets the one injected member of the micro SD card receiver, its logger.
 */
final class MicroSDCardReceiverMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    MicroSDCardReceiverMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Another type fails this cast with ClassCastException; a null passes it and then fails
        // with NullPointerException on the field write.
        HandsetStorageOther.MicroSDCardBroadcastReceiver receiver = (HandsetStorageOther.MicroSDCardBroadcastReceiver) instance;
        receiver.logger = component.utilProvider.get();
    }
}
