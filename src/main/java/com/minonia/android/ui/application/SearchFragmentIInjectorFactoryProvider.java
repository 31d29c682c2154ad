/*
 * Returns a newly made SearchFragmentIInjectorFactory, wired to the component's parentComponent,
 * for each get call; no instance is kept between calls.
 */
package com.minonia.android.ui.application;

final class SearchFragmentIInjectorFactoryProvider implements javax.inject.Provider<Object> {

    final ApplicationComponent component;

    SearchFragmentIInjectorFactoryProvider(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new SearchFragmentIInjectorFactory(component.parentComponent);
    }
}
