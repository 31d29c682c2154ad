/*
 * Each get() call builds a fresh ExtraArgsInjectorFactory from the held component's appComponent,
 * and callers receive it typed as Object.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ExtraArgsInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;
    ExtraArgsInjectorFactoryProvider(ApplicationComponent component) { this.component = component; }
    @Override
    public final Object get() { return new ExtraArgsInjectorFactory(this.component.appComponent); }
}
