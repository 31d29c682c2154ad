package com.minonia.android.ui.application;

import javax.inject.Provider;

/**
 * Provider for AllSectionFragmentInjectorFactory. get() builds a new instance from the component's
 * application on every call, and nothing is cached.
 */
final class AllSectionFragmentInjectorFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    AllSectionFragmentInjectorFactoryProvider(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public Object get() {
        return new AllSectionFragmentInjectorFactory(component);
    }
}
