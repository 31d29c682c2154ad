/*
 * Returns a new HowToBackUpActivityInjectorFactory on every get(), built from the component field
 * of the ApplicationComponentImpl given to the constructor.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class HowToBackUpActivityInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    HowToBackUpActivityInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new HowToBackUpActivityInjectorFactory(this.component.component);
    }
}
