/*
 * Provider that creates a new MainMenuActivitySubcomponentFactory on each get, passing it the
 * parent component taken from the ApplicationComponent.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class MainMenuActivityFactoryProvider implements Provider<Object> {

    final ApplicationComponent component;

    MainMenuActivityFactoryProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new MainMenuActivitySubcomponentFactory(this.component.parentComponent);
    }
}
