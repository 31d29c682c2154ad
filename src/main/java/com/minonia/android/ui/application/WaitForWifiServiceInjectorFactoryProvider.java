package com.minonia.android.ui.application;

import javax.inject.Provider;

/**
 * Provider for WaitForWifiServiceInjectorFactory. Every get() returns a new instance built from
 * the component.
 */
final class WaitForWifiServiceInjectorFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    WaitForWifiServiceInjectorFactoryProvider(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public Object get() {
        return new WaitForWifiServiceInjectorFactory((ApplicationComponent) component);
    }
}
