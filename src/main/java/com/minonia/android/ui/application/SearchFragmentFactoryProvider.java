/*
 * Provider that builds a fresh SearchFragmentSubcomponentFactory on every get, from the parent
 * component held by the ApplicationComponent.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SearchFragmentFactoryProvider implements Provider<Object> {

    final ApplicationComponent component;

    SearchFragmentFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new SearchFragmentSubcomponentFactory(this.component.parentComponent);
    }
}
