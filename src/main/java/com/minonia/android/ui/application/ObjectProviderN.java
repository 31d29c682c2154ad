/*
 * Each get() returns a newly constructed SourcesSelectionActivityInjectorFactory, built from the
 * component's selfReference field and typed as Object.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ObjectProviderN implements Provider<Object> {
    final ApplicationComponent component;

    ObjectProviderN(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new SourcesSelectionActivityInjectorFactory(this.component.selfReference);
    }
}
