/*
 * Creates a new SelveTroActivitySubcomponentFactory on every get(), passing the held component's
 * appComponent, so no factory instance is shared between calls.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SelveTroActivitySubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;
    SelveTroActivitySubcomponentFactoryProvider(ApplicationComponent component) { this.component = component; }
    @Override
    public final Object get() { return new SelveTroActivitySubcomponentFactory(this.component.appComponent); }
}
