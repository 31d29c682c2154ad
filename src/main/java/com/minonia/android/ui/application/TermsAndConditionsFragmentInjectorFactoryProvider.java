/*
 * A Provider that builds a new TermsAndConditionsFragment injector factory on every get() call,
 * with no caching. That factory checks a fragment and returns an injector bound to the shared
 * component.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class TermsAndConditionsFragmentInjectorFactoryProvider implements Provider<Object> {
     final ApplicationComponentImpl component;

    TermsAndConditionsFragmentInjectorFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // Hands the factory the component's applicationComponentImpl field, not this component
        // itself.
        return new TermsAndConditionsFragmentInjectorFactory(component.applicationComponentImpl);
    }
}
