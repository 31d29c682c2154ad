/*
 * Supplies a new AppConfigReceiverInjectorFactory on each get(), built from the component's
 * applicationComponent field rather than from the component itself.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class AppConfigReceiverInjectorFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    AppConfigReceiverInjectorFactoryProvider(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public Object get() {
        return new AppConfigReceiverInjectorFactory(component.applicationComponent);
    }
}
