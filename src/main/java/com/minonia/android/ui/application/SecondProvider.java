/*
 * Each get() builds a new MusicActivitySubcomponentFactory from the stored component's
 * appComponent and returns it as Object.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SecondProvider implements Provider<Object> {
    final ApplicationComponent component;
    SecondProvider(ApplicationComponent component) { this.component = component; }
    @Override
    public final Object get() { return new MusicActivitySubcomponentFactory(this.component.appComponent); }
}
