/*
 * Supplies a new ExternalLinkReceiverSubcomponentFactory on every get(), passing the whole
 * component instead of its applicationComponent field.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ExternalLinkReceiverSubcomponentFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    ExternalLinkReceiverSubcomponentFactoryProvider(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public Object get() {
        return new ExternalLinkReceiverSubcomponentFactory(component);
    }
}
