/*
 * Dagger Factory that builds a new NabSyncServiceInjectorFactory on each get call from the stored
 * ApplicationComponentImpl's component field, with no caching.
 */
package com.minonia.android.ui.application;

import dagger.internal.Factory;

final class NabSyncServiceInjectorFactoryProvider implements Factory<Object> {
    final ApplicationComponentImpl component;

    NabSyncServiceInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new NabSyncServiceInjectorFactory(this.component.component);
    }
}
