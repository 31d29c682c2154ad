/*
 * Each get() builds a fresh TrashCanActivityInjectorFactory from the component's application
 * context, with nothing cached between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class TrashCanActivityInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    TrashCanActivityInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new TrashCanActivityInjectorFactory(this.component.applicationContext);
    }
}
