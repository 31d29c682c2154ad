/*
 * Returns a new FontTextViewInjectorFactory on every get(), built from the component's
 * applicationComponent field. No factory instance is cached between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class FontTextViewInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;

    FontTextViewInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new FontTextViewInjectorFactory(component.applicationComponent);
    }
}
