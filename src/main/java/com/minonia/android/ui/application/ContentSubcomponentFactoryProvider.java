/*
 * Returns a fresh ContentSubcomponentFactory for each get call, wired to the component's
 * parentComponent rather than to the component held here.
 */
package com.minonia.android.ui.application;

final class ContentSubcomponentFactoryProvider implements javax.inject.Provider<Object> {

    final ApplicationComponent component;

    ContentSubcomponentFactoryProvider(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new ContentSubcomponentFactory(component.parentComponent);
    }
}
