/*
 * Gives out a new SharedRegistryFactory on every get() call, built from the component's
 * applicationInstance, without keeping any earlier instance.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SharedRegistryFactoryProvider
  implements Provider<Object> {
  final ApplicationComponent component;

  SharedRegistryFactoryProvider(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final Object get() {
    return new SharedRegistryFactory(component.applicationInstance);
  }
}
