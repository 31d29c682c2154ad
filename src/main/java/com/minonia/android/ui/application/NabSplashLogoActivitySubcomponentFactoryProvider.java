/*
 * Each get call yields a new NabSplashLogoActivitySubcomponentFactory constructed from the
 * component's injectorRegistry as it is at that moment; no instance is reused.
 */
package com.minonia.android.ui.application;

final class NabSplashLogoActivitySubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    NabSplashLogoActivitySubcomponentFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new NabSplashLogoActivitySubcomponentFactory(this.component.injectorRegistry);
    }
}
