/*
 * Each get call builds a new SelveTroPrintOptionsFragmentInjectorFactory from the held component's
 * applicationComponent field, with no caching between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ScreenInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;

    ScreenInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new SelveTroPrintOptionsFragmentInjectorFactory(component.applicationComponent);
    }
}
