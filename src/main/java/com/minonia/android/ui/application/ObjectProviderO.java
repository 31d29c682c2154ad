/*
 * On every get(), builds a fresh DeepLinkingActivityInjectorFactory from the component's
 * selfReference field and returns it as a plain Object.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ObjectProviderO implements Provider<Object> {
    final ApplicationComponent component;

    ObjectProviderO(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new DeepLinkingActivityInjectorFactory(this.component.selfReference);
    }
}
