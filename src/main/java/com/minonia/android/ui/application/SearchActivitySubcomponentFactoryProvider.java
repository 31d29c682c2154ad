/*
 * Each get() builds a fresh SearchActivitySubcomponentFactory from the application context held by
 * the stored component, so callers never receive a shared instance.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SearchActivitySubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    SearchActivitySubcomponentFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new SearchActivitySubcomponentFactory(this.component.applicationContext);
    }
}
