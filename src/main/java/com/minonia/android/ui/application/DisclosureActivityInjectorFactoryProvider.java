/*
 * Creates a new DisclosureActivityInjectorFactory from the component's applicationInstance on each
 * get() call, so two calls never return the same factory object.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class DisclosureActivityInjectorFactoryProvider
  implements Provider<Object> {
  final ApplicationComponent component;

  DisclosureActivityInjectorFactoryProvider(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final Object get() {
    return new DisclosureActivityInjectorFactory(component.applicationInstance);
  }
}
