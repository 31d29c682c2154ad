package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Builds the injector for a ConnectionsViewPager from the shared application component.
 */
final class ConnectionsViewPagerSubcomponentFactory implements AndroidInjector.Factory<ConnectionsViewPager> {
    private final ApplicationComponent component;

    ConnectionsViewPagerSubcomponentFactory(final ApplicationComponent component) {
        this.component = component;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AndroidInjector<ConnectionsViewPager> create(final ConnectionsViewPager instance) {
        // A null target fails here; the instance is only checked, the injector keeps the component alone.
        Objects.requireNonNull(instance);
        return (AndroidInjector<ConnectionsViewPager>) (AndroidInjector<?>) new ConnectionsViewPagerInjector(component);
    }
}
