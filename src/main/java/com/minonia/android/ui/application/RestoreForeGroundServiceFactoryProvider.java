/*
 * Provider that returns a newly built RestoreForeGroundServiceInjectorFactory on every get call,
 * using the parent component held by the ApplicationComponent.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class RestoreForeGroundServiceFactoryProvider implements Provider<Object> {

    final ApplicationComponent component;

    RestoreForeGroundServiceFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new RestoreForeGroundServiceInjectorFactory(this.component.parentComponent);
    }
}
