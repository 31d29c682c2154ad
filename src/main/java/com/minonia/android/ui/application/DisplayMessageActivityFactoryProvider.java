/*
 * Returns a new DisplayMessageActivityFactory on each get(), built from the component's
 * applicationComponentImpl field, so no two calls share one factory.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class DisplayMessageActivityFactoryProvider implements Provider<Object> {
     final ApplicationComponentImpl component;

    DisplayMessageActivityFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new DisplayMessageActivityFactory(component.applicationComponentImpl);
    }
}
