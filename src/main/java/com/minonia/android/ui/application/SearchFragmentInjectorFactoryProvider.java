/*
 * Returns a new SearchFragmentInjectorFactory on every get(), built from the component field of
 * the ApplicationComponentImpl given to the constructor.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SearchFragmentInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    SearchFragmentInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new SearchFragmentInjectorFactory(this.component.component);
    }
}
