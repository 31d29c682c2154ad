/*
 * Returns a new TrashCanFragmentInjectorFactory on every get(), built from the component field of
 * the ApplicationComponentImpl given to the constructor.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class TrashCanFragmentInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    TrashCanFragmentInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new TrashCanFragmentInjectorFactory(this.component.component);
    }
}
