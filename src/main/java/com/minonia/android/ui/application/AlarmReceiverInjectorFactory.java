/*
 * Builds injectors for AlarmReceiver instances. Each call returns a new
 * AlarmReceiverMembersInjector that shares the one application component given at construction.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.AlarmReceiver;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class AlarmReceiverInjectorFactory implements AndroidInjector.Factory<Object> {
    private final ApplicationComponent component;

    AlarmReceiverInjectorFactory(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A receiver of another type fails the cast, and null fails requireNonNull. The receiver
        // itself is not kept.
        Objects.requireNonNull((AlarmReceiver) instance);
        return new AlarmReceiverMembersInjector(component);
    }
}
