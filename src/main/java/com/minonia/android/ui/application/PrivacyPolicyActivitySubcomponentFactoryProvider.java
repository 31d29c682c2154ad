/*
 * Each get() creates a new PrivacyPolicyActivitySubcomponentFactory from the stored component's
 * application context; nothing is cached between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class PrivacyPolicyActivitySubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    PrivacyPolicyActivitySubcomponentFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new PrivacyPolicyActivitySubcomponentFactory(this.component.applicationContext);
    }
}
