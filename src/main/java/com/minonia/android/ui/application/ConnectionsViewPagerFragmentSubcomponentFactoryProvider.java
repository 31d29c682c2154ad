/*
 * Dagger Factory whose get builds a new ConnectionsViewPagerFragmentSubcomponentFactory on each
 * call from the component field of the stored ApplicationComponentImpl, caching nothing between
 * calls.
 */
package com.minonia.android.ui.application;

import dagger.internal.Factory;

final class ConnectionsViewPagerFragmentSubcomponentFactoryProvider implements Factory<Object> {
    final ApplicationComponentImpl component;

    ConnectionsViewPagerFragmentSubcomponentFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new ConnectionsViewPagerFragmentSubcomponentFactory(this.component.component);
    }
}
