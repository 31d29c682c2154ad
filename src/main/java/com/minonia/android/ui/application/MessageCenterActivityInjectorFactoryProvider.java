/*
 * Produces a new MessageCenterActivityInjectorFactory for each get call, built around the
 * component's injectorRegistry read at call time, so every caller receives its own factory.
 */
package com.minonia.android.ui.application;

final class MessageCenterActivityInjectorFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    MessageCenterActivityInjectorFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new MessageCenterActivityInjectorFactory(this.component.injectorRegistry);
    }
}
