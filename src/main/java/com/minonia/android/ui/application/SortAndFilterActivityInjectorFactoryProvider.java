/*
 * Each get() call creates a new SortAndFilterActivityInjectorFactory from the component's inner
 * component field.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SortAndFilterActivityInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    SortAndFilterActivityInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * The result is typed as Object, so the caller must cast it.
     */
    @Override
    public final Object get() {
        return new SortAndFilterActivityInjectorFactory(component.component);
    }
}
