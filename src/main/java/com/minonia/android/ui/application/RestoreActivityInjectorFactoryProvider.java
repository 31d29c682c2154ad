/*
 * Returns a new RestoreActivityInjectorFactory on every get(), built from the component field of
 * the ApplicationComponentImpl given to the constructor.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class RestoreActivityInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    RestoreActivityInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new RestoreActivityInjectorFactory(this.component.component);
    }
}
