/*
 * Produces a new WarningButtonsActivityInjectorFactory per get() from the held component's
 * appComponent; the result is typed Object, so callers cast it.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class WarningButtonsActivityInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;
    WarningButtonsActivityInjectorFactoryProvider(ApplicationComponent component) { this.component = component; }
    @Override
    public final Object get() { return new WarningButtonsActivityInjectorFactory(this.component.appComponent); }
}
