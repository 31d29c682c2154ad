/*
 * Builds a new DataclassesProviderSubcomponentFactory on every get. parentComponent is read from
 * the held component at call time, not when this provider is constructed.
 */
package com.minonia.android.ui.application;

final class DataclassesProviderSubcomponentFactoryProvider implements javax.inject.Provider<Object> {

    final ApplicationComponent component;

    DataclassesProviderSubcomponentFactoryProvider(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new DataclassesProviderSubcomponentFactory(component.parentComponent);
    }
}
