package com.minonia.android.ui.application;

import javax.inject.Provider;

/**
 * Provider for FragmentInjectorFactory6. get() builds a new instance from the component's
 * application on every call, and nothing is cached.
 */
final class FragmentInjectorFactory6Provider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    FragmentInjectorFactory6Provider(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public Object get() {
        return new FragmentInjectorFactory6(component);
    }
}
