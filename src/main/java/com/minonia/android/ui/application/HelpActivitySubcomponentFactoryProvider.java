/*
 * Returns a new HelpActivitySubcomponentFactory on every get(), built from the component field of
 * the ApplicationComponentImpl given to the constructor.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class HelpActivitySubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    HelpActivitySubcomponentFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new HelpActivitySubcomponentFactory(this.component.component);
    }
}
