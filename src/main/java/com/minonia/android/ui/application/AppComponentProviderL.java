/*
 * Supplies a new InjectorFactoryL on every get call, built from the component field of the held
 * ApplicationComponent, so no factory is cached.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class AppComponentProviderL implements Provider<Object> {
    final ApplicationComponent appComponent;

    AppComponentProviderL(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public final Object get() {
        return new InjectorFactoryL(appComponent.component);
    }
}
