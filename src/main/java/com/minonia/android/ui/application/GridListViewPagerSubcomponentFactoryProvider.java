/*
 * Each get() builds a new GridListViewPagerSubcomponentFactory from the application context held
 * by the stored component, so no factory is cached between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class GridListViewPagerSubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    GridListViewPagerSubcomponentFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new GridListViewPagerSubcomponentFactory(this.component.applicationContext);
    }
}
