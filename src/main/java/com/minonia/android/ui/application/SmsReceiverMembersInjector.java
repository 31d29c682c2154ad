/*
 * Casts the argument to SmsReceiver and sets its power manager, resolved from
 * powerManagerProvider, through the messaging package's own helper.
 */
package com.minonia.android.ui.application;


import com.minonia.android.messaging.ui.SmsReceiver;
import dagger.android.AndroidInjector;

final class SmsReceiverMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SmsReceiverMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Fully qualified because that helper shares this class's simple name.
        com.minonia.android.messaging.ui.SmsReceiverMembersInjector.injectPowerManager((SmsReceiver) instance, this.component.powerManagerProvider.get());
    }
}
