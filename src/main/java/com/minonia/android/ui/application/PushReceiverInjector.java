/*
 * Gives a PushReceiver its PowerManager, taken from the component's powerManagerProvider and set
 * through PushReceiverMembersInjector.
 */
package com.minonia.android.ui.application;

import android.os.PowerManager;

import com.minonia.android.messaging.ui.PushReceiver;
import com.minonia.android.messaging.ui.PushReceiverMembersInjector;
import dagger.android.AndroidInjector;

final class PushReceiverInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    PushReceiverInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * The cast throws ClassCastException for anything other than a PushReceiver, and each call
     * fetches the PowerManager with a fresh get().
     */
    @Override
    public final void inject(Object obj) {
        PushReceiverMembersInjector.injectPowerManager((PushReceiver) obj, this.component.powerManagerProvider.get());
    }
}
