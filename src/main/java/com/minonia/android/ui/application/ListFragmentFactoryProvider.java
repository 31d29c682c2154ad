/*
 * Each get() returns a fresh ListFragmentSubcomponentFactory built on the component's
 * parentComponent, read when get() is called.
 */
package com.minonia.android.ui.application;

final class ListFragmentFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    @Override
    public final Object get() {
        return new ListFragmentSubcomponentFactory(this.component.parentComponent);
    }

    ListFragmentFactoryProvider(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
