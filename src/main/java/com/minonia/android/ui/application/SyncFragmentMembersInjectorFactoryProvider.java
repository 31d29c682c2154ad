/*
 * Returns a new SyncFragmentMembersInjectorFactory on every get(), built from the wrapped
 * ApplicationComponentImpl's component field.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SyncFragmentMembersInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    SyncFragmentMembersInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new SyncFragmentMembersInjectorFactory(this.component.component);
    }
}
