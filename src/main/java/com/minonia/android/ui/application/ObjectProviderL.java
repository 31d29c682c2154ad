/*
 * On each get(), builds a fresh TaggingOptInFragmentInjectorFactory from the component's
 * selfReference field and returns it typed as Object.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ObjectProviderL implements Provider<Object> {
    final ApplicationComponent component;

    ObjectProviderL(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new TaggingOptInFragmentInjectorFactory(this.component.selfReference);
    }
}
