/*
 * Supplies a new TransactionServiceInjectorFactory on each get(), passing the whole component
 * rather than its applicationComponent field.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class TransactionServiceInjectorFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    TransactionServiceInjectorFactoryProvider(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public Object get() {
        return new TransactionServiceInjectorFactory(component);
    }
}
