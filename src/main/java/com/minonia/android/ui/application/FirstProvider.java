package com.minonia.android.ui.application;

import javax.inject.Provider;

final class FirstProvider implements Provider<Object> {
    final ApplicationComponent component;
    FirstProvider(ApplicationComponent component) { this.component = component; }
    /**
     * Each get() builds a new factory bound to component.appComponent, with no caching.
     */
    @Override
    public final Object get() { return new WarningButtonsActivityInjectorFactory(this.component.appComponent); }
}
