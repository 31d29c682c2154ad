/*
 * Each get() builds a new LocaleChangedReceiverSubcomponentFactory from the whole stored
 * component, cast to ApplicationComponent, rather than from its application context alone.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class LocaleChangedReceiverSubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    LocaleChangedReceiverSubcomponentFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new LocaleChangedReceiverSubcomponentFactory((ApplicationComponent) this.component);
    }
}
