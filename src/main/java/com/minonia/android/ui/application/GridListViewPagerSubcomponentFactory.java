/*
 * Supplies the AndroidInjector for a GridListViewPager activity over the shared component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class GridListViewPagerSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    GridListViewPagerSubcomponentFactory(ApplicationComponent appComp) {
        component = appComp;
    }

    /**
     * The cast rejects other types and requireNonNull rejects null, which the cast lets through.
     * Each call returns a new injector.
     */
    @Override
    public final AndroidInjector create(Object obj)
    {
        obj = (GridListViewPager)obj;
        Objects.requireNonNull(obj);
        return new GridListViewPagerInjector(component);
    }
}
