/*
 * Supplies a new AuthErrorDialogActivityInjectorFactory on every get(), built from the component's
 * appComponent field rather than from the component itself.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class AuthErrorDialogActivityInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;
    AuthErrorDialogActivityInjectorFactoryProvider(ApplicationComponent component) { this.component = component; }
    @Override
    public final Object get() { return new AuthErrorDialogActivityInjectorFactory(this.component.appComponent); }
}
