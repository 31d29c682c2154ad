/*
 * A javax.inject Provider whose get returns a new GeniusActivityFactory on every call, built from
 * the component's applicationComponentImpl field rather than from the component itself.
 */
package com.minonia.android.ui.application;

final class GeniusActivityFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponentImpl component;

    GeniusActivityFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new GeniusActivityFactory(component.applicationComponentImpl);
    }
}
