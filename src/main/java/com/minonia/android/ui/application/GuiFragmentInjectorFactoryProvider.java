/*
 * Dagger Factory that builds a new GuiFragmentInjectorFactory on each get call from the stored
 * ApplicationComponentImpl's component field, with no caching.
 */
package com.minonia.android.ui.application;

import dagger.internal.Factory;

final class GuiFragmentInjectorFactoryProvider implements Factory<Object> {
    final ApplicationComponentImpl component;

    GuiFragmentInjectorFactoryProvider(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final Object get() {
        return new GuiFragmentInjectorFactory(this.component.component);
    }
}
