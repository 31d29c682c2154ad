/*
 * Each get() creates a new SelteVexActivityFactory from the component's selfReference field and
 * returns it as a plain Object.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ObjectProviderK implements Provider<Object> {
    final ApplicationComponent component;

    ObjectProviderK(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final Object get() {
        return new SelteVexActivityFactory(this.component.selfReference);
    }
}
