/*
 * Dagger Factory that returns a new ProfileManagementActivityFactory from each get call, built on
 * the stored ApplicationComponentImpl's component field.
 */
package com.minonia.android.ui.application;

import dagger.internal.Factory;

final class ProfileManagementActivityFactoryProvider implements Factory<Object> {
    final ApplicationComponentImpl component;

    ProfileManagementActivityFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new ProfileManagementActivityFactory(this.component.component);
    }
}
