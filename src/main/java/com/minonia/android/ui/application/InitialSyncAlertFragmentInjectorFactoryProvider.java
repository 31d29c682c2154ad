/*
 * Each get() creates a new InitialSyncAlertFragmentInjectorFactory from the component's inner
 * component field.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class InitialSyncAlertFragmentInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    InitialSyncAlertFragmentInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Returns Object, so callers must cast it.
     */
    @Override
    public final Object get() {
        return new InitialSyncAlertFragmentInjectorFactory(component.component);
    }
}
