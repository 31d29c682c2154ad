/*
 * Each get call constructs a new DataViewFragmentSubcomponentFactory around the component's
 * parentComponent; nothing is cached, and the result is typed only as Object.
 */
package com.minonia.android.ui.application;

final class DataViewFragmentSubcomponentFactoryProvider implements javax.inject.Provider<Object> {

    final ApplicationComponent component;

    DataViewFragmentSubcomponentFactoryProvider(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new DataViewFragmentSubcomponentFactory(component.parentComponent);
    }
}
