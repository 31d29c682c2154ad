/*
 * Each get() returns a newly built SyncServiceInjectorFactory that receives the stored component's
 * appComponent, not the component itself.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SyncServiceInjectorFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;
    SyncServiceInjectorFactoryProvider(ApplicationComponent component) { this.component = component; }
    @Override
    public final Object get() { return new SyncServiceInjectorFactory(this.component.appComponent); }
}
