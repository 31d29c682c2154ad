/*
 * Each get() returns a fresh GuiFragmentSubcomponentFactory made from the stored component's
 * application context, and nothing is reused across calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class GuiFragmentSubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponentImpl component;

    GuiFragmentSubcomponentFactoryProvider(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new GuiFragmentSubcomponentFactory(this.component.applicationContext);
    }
}
