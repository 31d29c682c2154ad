/*
 * Each get() builds a new BuilderSubcomponentFactory from the component's parentComponent, which
 * is read when get() runs and not when this provider is constructed.
 */
package com.minonia.android.ui.application;

final class BuilderFactoryProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    @Override
    public final Object get() {
        return new BuilderSubcomponentFactory(this.component.parentComponent);
    }

    BuilderFactoryProvider(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
