/*
 * Supplies the AndroidInjector for a ConnectionsViewPagerFragment, built over the shared
 * component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.ConnectionsViewPagerFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class ConnectionsViewPagerFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    ConnectionsViewPagerFragmentSubcomponentFactory(ApplicationComponent appComp) {
        component = appComp;
    }

    /**
     * A null passes the cast, so requireNonNull is what rejects it. The fragment is not kept; the
     * injector receives only the component.
     */
    @Override
    public final AndroidInjector create(Object obj)
    {
        obj = (ConnectionsViewPagerFragment)obj;
        Objects.requireNonNull(obj);
        return new ConnectionsViewPagerFragmentInjector(component);
    }
}
