package com.minonia.android.ui.application;

import javax.inject.Provider;

final class PrineTroFragmentInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;
    PrineTroFragmentInjectorFactoryProvider(ApplicationComponent component) { this.component = component; }
    /**
     * Returns a new factory per get(), always built from component.appComponent.
     */
    @Override
    public final Object get() { return new PrineTroFragmentInjectorFactory(this.component.appComponent); }
}
