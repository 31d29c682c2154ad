/*
 * Each get() returns a new WhatsNewActivityInjectorFactory wrapping the component's
 * applicationComponent field; no instance is reused between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class WhatsNewActivityInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;

    WhatsNewActivityInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new WhatsNewActivityInjectorFactory(component.applicationComponent);
    }
}
