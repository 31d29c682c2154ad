/*
 * Dagger Factory whose get returns a fresh ContactSnapshotFoundActivityInjectorFactory on every
 * call, built from the component field of the ApplicationComponentImpl captured at construction.
 */
package com.minonia.android.ui.application;

import dagger.internal.Factory;

final class ContactSnapshotFoundActivityInjectorFactoryProvider implements Factory<Object> {
    final ApplicationComponentImpl component;

    ContactSnapshotFoundActivityInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new ContactSnapshotFoundActivityInjectorFactory(this.component.component);
    }
}
