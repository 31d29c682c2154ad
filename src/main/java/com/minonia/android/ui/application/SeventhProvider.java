package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SeventhProvider implements Provider<Object> {
    final ApplicationComponent component;
    SeventhProvider(ApplicationComponent component) { this.component = component; }
    /**
     * Returns a new factory per get(), always built from component.appComponent.
     */
    @Override
    public final Object get() { return new ObjectInjectorFactory(this.component.appComponent); }
}
