/*
 * Creates a new InjectorSubcomponentFactory on every get call, passing the component's
 * injectorRegistry as read at that time; nothing is kept between calls.
 */
package com.minonia.android.ui.application;

final class InjectorSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    InjectorSubcomponentFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new InjectorSubcomponentFactory(this.component.injectorRegistry);
    }
}
