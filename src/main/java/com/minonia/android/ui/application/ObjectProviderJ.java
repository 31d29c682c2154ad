/*
 * Every get() returns a newly built ChInjectorFactory, made from the component's selfReference
 * field and typed as Object.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ObjectProviderJ implements Provider<Object> {
    final ApplicationComponent component;

    ObjectProviderJ(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new ChInjectorFactory(this.component.selfReference);
    }
}
