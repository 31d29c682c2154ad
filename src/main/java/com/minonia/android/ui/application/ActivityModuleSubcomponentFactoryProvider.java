/*
 * Supplies a new ActivityModuleSubcomponentFactory on every get call, built from the component's
 * injectorRegistry as read at that moment; nothing is cached.
 */
package com.minonia.android.ui.application;

final class ActivityModuleSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    ActivityModuleSubcomponentFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new ActivityModuleSubcomponentFactory(this.component.injectorRegistry);
    }
}
