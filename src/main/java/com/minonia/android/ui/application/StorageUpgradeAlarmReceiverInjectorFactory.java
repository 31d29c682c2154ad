/*
 * Makes the StorageUpgradeAlarmBroadcastReceiver injector. A wrong type fails at the cast and null
 * fails at requireNonNull, and the injector is built from the component alone, without the
 * receiver.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class StorageUpgradeAlarmReceiverInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponentImpl component;

    StorageUpgradeAlarmReceiverInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object r) {
        Objects.requireNonNull((StorageUpgradeAlarmBroadcastReceiver) r);
        return new StorageUpgradeAlarmBroadcastReceiverMembersInjector(component);
    }
}
