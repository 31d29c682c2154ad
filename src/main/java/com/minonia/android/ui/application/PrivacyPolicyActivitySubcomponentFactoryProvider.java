package com.minonia.android.ui.application;

import injection.InstanceProvider;

final class PrivacyPolicyActivitySubcomponentFactoryProvider implements InstanceProvider<Object> {
    final ApplicationComponentImpl component;

    PrivacyPolicyActivitySubcomponentFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // Every get() returns a new PrivacyPolicyActivitySubcomponentFactory built from the
        // application context, and nothing is cached.
        return new PrivacyPolicyActivitySubcomponentFactory(this.component.applicationContext);
    }
}
