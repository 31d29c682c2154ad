/*
 * Builds the injector for the alarm receiver type. create rejects a null receiver and then returns
 * a fresh injector bound to the shared application component.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import java.util.Objects;

import dagger.android.AndroidInjector;

final class AlarmReceiverSubcomponentFactory implements AndroidInjector.Factory<ServiceUnavailableHandler.AlarmReceiver> {
    private final ApplicationComponent component;

    AlarmReceiverSubcomponentFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(ServiceUnavailableHandler.AlarmReceiver receiver) {
        // The receiver is not stored; this check only makes a null argument fail here with a
        // NullPointerException.
        Objects.requireNonNull(receiver);
        return new ServiceUnavailableAlarmReceiverMembersInjector(component);
    }
}
